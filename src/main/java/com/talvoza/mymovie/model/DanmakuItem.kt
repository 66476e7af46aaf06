/*
 * One danmaku entry read by Gson; text also accepts a content key, and mode also accepts a type
 * key.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class DanmakuItem(
    val id: Long = 0,
    @SerializedName(value = "text", alternate = ["content"]) val text: String = "",
    val time: Int = 0,
    val color: String = "#ffffff",
    val border: Boolean = false,
    @SerializedName(value = "mode", alternate = ["type"]) val mode: Int = 0,
    val like_count: Int = 0
)

/*
 * Describes one screen ad; absent fields default to type image, totalDuration 5, and empty url and
 * link.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class ScreenAdItem(
    /** 广告类型，缺省为 image */
    @SerializedName("type") val type: String = "image",
    @SerializedName("totalDuration") val totalDuration: Int = 5,
    @SerializedName("url") val url: String = "",
    @SerializedName("link") val link: String = "",
)

/*
 * Gson maps the JSON keys get and add onto these URL fields.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class DanmakuConfig(
    @SerializedName("get") val getUrl: String = "",
    @SerializedName("add") val addUrl: String = ""
)

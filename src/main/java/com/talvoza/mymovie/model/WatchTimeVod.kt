package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

/**
 * 嵌套的影片信息
 */
data class WatchTimeVod(
    @SerializedName("vod_id") val id: Int = 0,
    @SerializedName("vod_name") val name: String? = null,
    @SerializedName("vod_pic") val pic: String? = null,
    @SerializedName("vod_score") val score: String? = null,
    @SerializedName("vod_year") val year: Int = 0
)

package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

/**
 * 观看进度记录
 */
data class WatchTimeRecord(
    val id: Long = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("vod_id") val vodId: Int = 0,
    val episode: Int = 0,
    val position: Int = 0,
    @SerializedName("total_watch") val totalWatch: Int = 0,
    val device: String? = null,
    val progress: Double = 0.0,
    @SerializedName("update_time") val updateTime: String? = null
) {
    /**
     * 获取毫秒进度（秒转毫秒）
     */
    fun positionMs(): Long = position * 1000L
}

package com.talvoza.mymovie.model

/**
 * 最近播放列表响应
 */
data class WatchTimeRecentResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: List<WatchTimeRecentItem>? = null
)

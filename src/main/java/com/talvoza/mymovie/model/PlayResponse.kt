package com.talvoza.mymovie.model

// 播放地址响应
data class PlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: PlayUrlData = PlayUrlData(),
    val meta: ResponseMeta? = null,
    val request_id: String? = null,
    val timestamp: Long = 0
)

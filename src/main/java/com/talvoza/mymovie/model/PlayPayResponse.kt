package com.talvoza.mymovie.model

// 播放/支付响应
data class PlayPayResponse(
    val code: Int,
    val message: String? = null
)

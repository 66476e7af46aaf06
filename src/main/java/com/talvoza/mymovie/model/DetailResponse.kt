package com.talvoza.mymovie.model

// 电影详情响应
data class DetailResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: DetailData = DetailData(),
    val meta: ResponseMeta? = null,
    val request_id: String? = null,
    val timestamp: Long = 0
)

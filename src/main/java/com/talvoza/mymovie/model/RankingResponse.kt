package com.talvoza.mymovie.model

// 排行响应
data class RankingResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: HomeData = HomeData()
)

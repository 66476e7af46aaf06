package com.talvoza.mymovie.model

/**
 * 影视列表接口返回。
 */
data class MovieListResponse(
    val code: Int,
    val message: String? = null,
    val data: MovieListData? = null
)

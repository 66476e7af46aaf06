package com.talvoza.mymovie.model

/**
 * 列表页面 data：总数、页码、每页条数与当前页结果。
 */
data class MovieListData(
    val total: Int = 0,
    val page: Int = 1,
    val pagesize: Int = 20,
    val results: List<MovieSummary> = emptyList()
)

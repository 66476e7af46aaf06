package com.talvoza.mymovie.model

/**
 * 评论列表容器，包含总数、当前页码和评论数组。
 */
data class CommentListData(
    val comments: List<CommentItem>? = null,
    val total: Long = 0,
    val page: Int = 1,
    val pagesize: Int = 20
)

package com.talvoza.mymovie.model

/**
 * 评论列表响应。
 */
data class CommentListResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: CommentListData? = null
)

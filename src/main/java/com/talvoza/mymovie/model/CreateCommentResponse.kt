/*
 * Models the reply to sending a comment; isSuccess accepts only code 200 or 201.
 */
package com.talvoza.mymovie.model

/**
 * 发送评论响应（用于判断是否发送成功以及可选的返回评论体）。
 */
data class CreateCommentResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: CommentItem? = null
) {
    val isSuccess: Boolean
        get() = code == 200 || code == 201
}

/*
 * Loads one comments page as a Result: warmUp runs on the service first, then a
 * FetchCommentsSuspend call goes to KtorClient.requestWithRetry to be decoded as
 * CommentListResponse.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.CommentListResponse

class LoadCommentsRequest(
    private val service: ApiService,
    private val movieId: Int,
    private val page: Int,
    private val pageSize: Int,
    private val userId: Int
) {
    suspend operator fun invoke(): Result<CommentListResponse> {
        return try {
            service.warmUp()

            val r = FetchCommentsSuspend(service, movieId, page, pageSize, userId)
            val response = KtorClient.requestWithRetry({ r() }, CommentListResponse::class.java)
            Result.success(response)
        } catch (e: Exception) {
            // Failures from any step go to service.toFailure with a fallback message.
            service.toFailure(e, "获取评论失败")
        }
    }
}

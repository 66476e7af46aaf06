/*
 * Wraps FetchViewerCount in a Result: it calls repository.warmUp first, passes a request-building
 * lambda and ViewerCountResponse to KtorClient.requestWithRetry, and maps any Exception to a
 * failure through repository.toFailure with a fixed message.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.ViewerCountResponse

class FetchViewerCountResult(
    private val repository: ApiService,
    private val vodId: Int,
    private val sessionId: String
) {
    suspend operator fun invoke(): Result<ViewerCountResponse> {
        return try {
            repository.warmUp()
            val response = KtorClient.requestWithRetry(
                { FetchViewerCount(repository, vodId, sessionId).invoke() },
                ViewerCountResponse::class.java
            )
            Result.success(response)
        } catch (e: Exception) {
            repository.toFailure(e, "查询在线人数失败")
        }
    }
}

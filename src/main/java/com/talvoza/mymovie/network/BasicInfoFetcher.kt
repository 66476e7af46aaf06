/*
 * Fetches the base info response unencrypted through KtorClient's retry helper and wraps it in a
 * Result.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.ApiResponse

class BasicInfoFetcher(private val apiService: ApiService) {
    suspend operator fun invoke(): Result<ApiResponse> {
        return try {
            val response = KtorClient.requestWithRetry({ configRequest(apiService) }, ApiResponse::class.java, encrypted = false)
            Result.success(response)
        } catch (e: Exception) {
            // Any exception becomes a failure through apiService.toFailure.
            apiService.toFailure(e, "获取基础信息失败")
        }
    }
}

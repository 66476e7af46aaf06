/*
 * Fetches the screen ad from /app/v1/screenad and returns it as a Result of ScreenAdResponse.
 * retryWithDomainFallback wraps the whole attempt, and KtorClient.requestWithRetry performs the
 * GET and decodes the body. Unlike safeApiCallAsync, no warmUp call is made first. Every caught
 * exception except cancellation is logged and turned into a failure with a user-facing message.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.ScreenAdResponse
import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.ContentType
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchScreenAdAsync(service: ApiService): Result<ScreenAdResponse> {
    // true is passed as preferAnon, the same flag safeApiCallAsync takes from its caller.
    return service.retryWithDomainFallback(true) {
        try {
            val path = "/app/v1/screenad"
            // Relative paths are resolved against the configured base URL
            val adUrl = if (!path.startsWith("http://") && !path.startsWith("https://")) {
                "${AppConfig.baseUrlOverride.trimEnd('/')}/${path.trimStart('/')}"
            } else {
                path
            }
            // The GET is handed over as a lambda, so requestWithRetry controls when and how often
            // it runs before decoding into ScreenAdResponse.
            val response = KtorClient.requestWithRetry({ service.httpClient.get { url(adUrl); accept(ContentType.Application.Json) } }, ScreenAdResponse::class.java)
            Result.Companion.success(response)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch. Otherwise a cancelled coroutine
            // would be reported as a failed ad load.
            throw e
        } catch (e: Exception) {
            Log.e("ApiService", "开屏广告请求失败: ${e.javaClass.simpleName} - ${e.message}", e)
            val error = when {
                // HTTP errors keep their status in the text, for example 404 plus its description.
                e is io.ktor.client.plugins.ResponseException -> {
                    val code = e.response.status.value
                    val message = e.response.status.description
                    Exception("获取开屏广告失败: $code $message")
                }
                e is java.net.ConnectException -> {
                    Exception("连接服务器失败，请检查网络连接")
                }
                e is java.net.SocketTimeoutException -> {
                    Exception("请求超时，请稍后重试")
                }
                e is java.net.UnknownHostException -> {
                    Exception("无法连接到服务器，请检查网络连接")
                }
                else -> {
                    Exception("获取开屏广告失败: ${e.message ?: "未知错误"}")
                }
            }
            // The error is returned as a Result rather than thrown, so retryWithDomainFallback
            // receives a value either way.
            Result.Companion.failure(error)
        }
    }
}

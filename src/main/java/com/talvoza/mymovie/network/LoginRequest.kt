/*
 * Posts the username and password as params to the login endpoint via service.postJsonRequest2,
 * which KtorClient.requestWithRetry runs and decodes into LoginResponse. Failures come back as
 * Result.failure, with a message chosen by exception type.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import android.util.Log
import com.talvoza.mymovie.model.LoginResponse
import io.ktor.client.plugins.ResponseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class LoginRequest(
    private val service: ApiService,
    private val username: String,
    private val password: String
) {
    /**
     * Throws only a cancellation to the caller: every failure comes back as Result.failure with a
     * user-facing message.
     */
    suspend operator fun invoke(): Result<LoginResponse> {
        return try {
            val path = "/app/v1/users/login"
            val fullUrl = if (path.startsWith("http://") || path.startsWith("https://")) path else "${AppConfig.BASE_URL.trimEnd('/')}/${path.trimStart('/')}"
            val params = mapOf(
                "username" to username,
                "password" to password
            )
            // The POST is deferred into a lambda, so it runs only when requestWithRetry invokes
            // it.
            val req = suspend { service.postJsonRequest2(fullUrl, params) }
            val response = KtorClient.requestWithRetry({ req() }, LoginResponse::class.java)
            Result.success(response)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a login failure.
            throw e
        } catch (e: Exception) {
            Log.e("ApiService", "登录请求失败: ${e.javaClass.simpleName} - ${e.message}", e)
            // A ResponseException reports the HTTP status code and description; unmatched types
            // fall back to the exception's message, or a default text when that is null.
            val errorMsg = when (e) {
                is ResponseException -> "登录失败: ${e.response.status.value} ${e.response.status.description}"
                is UnknownHostException -> "无法连接到服务器，请检查网络连接"
                is ConnectException -> "连接服务器失败，请检查网络连接"
                is SocketTimeoutException -> "请求超时，请稍后重试"
                else -> "登录失败: ${e.message ?: "未知错误"}"
            }
            // The original exception is not attached; only the text reaches the caller.
            Result.failure(Exception(errorMsg))
        }
    }
}

/*
 * Registers a user and returns the decoded login response in a Result, turning network and HTTP
 * errors into failures with a readable message.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.LoginResponse
import config.AppConfig
import io.ktor.client.plugins.ResponseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiService.registerUser(username: String, email: String, code: String, password: String, confirmPassword: String): Result<LoginResponse> {
    return try {
        // A mismatch fails at once without any network call; confirmPassword is only compared here
        // and is not sent.
        if (password != confirmPassword) {
            return Result.failure(Exception("两次输入的密码不一致"))
        }
        val path = "/app/v1/users/register"
        // Relative paths are joined to the base URL, absolute URLs are used as they are
        val endpoint = if (!path.startsWith("http://") && !path.startsWith("https://")) {
            AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
        } else {
            path
        }
        val body = mapOf("username" to username, "password" to password, "email" to email, "code" to code)
        // The request is handed over as a lambda so requestWithRetry can run it itself, and its
        // result is decoded as LoginResponse.
        KtorClient.requestWithRetry({ jsonPostRequest(endpoint, body) }, LoginResponse::class.java).let { Result.success(it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("ApiService", "注册请求失败: ${e.javaClass.simpleName} - ${e.message}", e)
        Result.failure(when (e) {
            is ResponseException -> Exception("注册失败: ${e.response.status.value} ${e.response.status.description}")
            is ConnectException -> Exception("连接服务器失败，请检查网络连接")
            is java.net.SocketTimeoutException -> Exception("请求超时，请稍后重试")
            is java.net.UnknownHostException -> Exception("无法连接到服务器，请检查网络连接")
            else -> Exception("注册失败: ${e.message ?: "未知错误"}")
        })
    }
}

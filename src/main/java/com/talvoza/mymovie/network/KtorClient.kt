/*
 * Builds one shared Ktor client for the app and wraps calls in a retry loop that keeps an
 * encrypted session alive. A request passes a logging interceptor, then an HttpSend interceptor
 * that reacts to 403 by resetting the session and resending a saved copy once, then the encryption
 * interceptor. requestWithRetry ensures a session, runs the caller's block, decrypts the body by
 * content type, checks the status, stores any refreshed token and parses JSON with Gson.
 * ensureSession and resetSession share refreshMutex, so only one key exchange runs at a time.
 */
package com.talvoza.mymovie.network

import android.content.Context
import android.util.Log
import app.callbacks.ConfigBlock
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talvoza.mymovie.MyApplication
import crypto.CryptoSession
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodedPath
import io.ktor.http.contentType
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Ktor HTTP客户端配置和请求处理
 */
object KtorClient {

    private val gson = Gson()
    private val sessionStore = CryptoSession.getInstance()

    /**
     * Mutex is not reentrant, so code already holding this lock must not call resetSession or
     * ensureSession, or it suspends forever.
     */
    private val refreshMutex = Mutex()

    private data class TokenRefreshResponse(
        val status: String? = null,
        val message: String? = null,
        val userId: Int? = null,
        val newToken: String? = null
    )

    // 创建自定义HTTP客户端
    val httpClient = HttpClient(Android) {
        // 超时、默认请求头（X-Platform / X-Device-*/ X-App-Version）与引擎超时
        ConfigBlock(12).invoke(this)
        // 状态码由 requestWithRetry 自行检查
        expectSuccess = false
    }.apply {
        // 请求日志拦截器
        requestPipeline.intercept(HttpRequestPipeline.State) {
            Log.d("KtorClient", "Ktor请求日志: ${context.method.value} ${context.url}")

            proceed()
        }
        plugin(HttpSend).intercept { request ->
            // A copy taken before the encryption interceptor frames the request, so the retry is
            // encrypted again under the new session.
            val original = HttpRequestBuilder().takeFrom(request)
            // Runs the rest of the send chain, including the encryption interceptor, and returns
            // the call whatever its status.
            val originalCall = execute(request)
            // A 403 from the exchange or login paths is returned as is, so it never starts another
            // key exchange.
            if (originalCall.response.status == HttpStatusCode.Forbidden &&
                !request.url.encodedPath.contains("/app/v1/exchange") &&
                !request.url.encodedPath.contains("/app/v1/users/login")) {
                // 不在此处加互斥锁（resetSession 内部已加锁，避免死锁）
                try {
                    // With no session there is nothing to reset, so the original 403 is returned
                    // untouched.
                    if (sessionStore.hasSession()) {
                        Log.w("KtorClient", "收到 403，尝试重新交换密钥（单次重试）")
                        // resetSession swallows exchange errors, so the retry below can still run
                        // against an empty session and fail.
                        resetSession()
                        val retryCall = execute(original)
                        // Only 200 counts as success; a 201 or a second 403 falls through to the
                        // original response.
                        if (retryCall.response.status == HttpStatusCode.OK) {
                            return@intercept retryCall
                        }
                        // 重试仍失败，返回原始响应并提示重新登录
                        Log.w("KtorClient", "重试后仍非200：${retryCall.response.status}，请提示用户重新登录")
                    }
                } catch (e: Exception) {
                    // Errors from the reset or the retry are logged and the original 403 response
                    // is still returned.
                    Log.e("KtorClient", "密钥失效/重试失败", e)
                }
            }
            // requestWithRetry then sees this status and can run its own 403 reset on the first
            // attempt.
            originalCall
        }
        // 请求加密（/config、/version、/exchange 保持明文）
        plugin(HttpSend).intercept { request ->
            RequestEncryptionPlugin().intercept(this, request)
        }
    }

    /**
     * 从响应JSON中提取刷新后的token并保存
     */
    fun saveRefreshedToken(responseBody: String): Boolean {
        // Malformed JSON, or a body that is not a JSON object, lands in the catch below and yields
        // false.
        try {
            // 解析JSON响应
            val jsonObject = gson.fromJson(responseBody, JsonObject::class.java)
            // Only a body whose status is "expired_refresh" triggers a save; every other body
            // returns false with nothing written.
            if (jsonObject.get("status")?.asString == "expired_refresh") {
                val newToken = jsonObject.get("newToken")?.asString
                val userId = jsonObject.get("userId")?.asInt
                val message = jsonObject.get("message")?.asString

                // A missing or empty newToken logs a warning and returns false, so the caller
                // parses the body normally.
                if (newToken != null && newToken.isNotEmpty()) {
                    // apply writes the token to disk in the background, but later reads of the
                    // same preferences see it at once.
                    MyApplication.instance.applicationContext
                        .getSharedPreferences("user_info", Context.MODE_PRIVATE)
                        .edit()
                        .putString("token", newToken)
                        .apply()

                    return true
                } else {
                    Log.w("KtorClient", "Token刷新响应中没有newToken字段")
                }
            }
        } catch (e: Exception) {
            // 非JSON或格式不符时视为未刷新token
        }
        return false
    }

    /**
     * 获取HTTP状态码
     */
    fun getHttpStatus(error: Exception): HttpStatusCode? {
        // Any other exception yields null, which requestWithRetry treats as a retryable network
        // failure.
        return (error as? ResponseException)?.response?.status ?: (error as? HttpStatusException)?.statusCode
    }

    /**
     * 重新交换密钥
     */
    suspend fun exchangeKey() {
        // A failed exchange is tolerated while a session still exists; it throws only when none is
        // left.
        val result = ApiService.getInstance().syncAll()
        if (result.isFailure && !sessionStore.hasSession()) {
            throw result.exceptionOrNull() ?: IllegalStateException("密钥交换失败")
        }
    }

    /**
     * 确保加密会话有效
     */
    suspend fun ensureSession() {
        // Fast path without the lock for the usual case of a live session.
        if (sessionStore.hasSession() && !sessionStore.isExpired()) return

        refreshMutex.withLock {
            // Checked again under the lock so coroutines queued behind an exchange skip their own
            // once a fresh session exists.
            if (sessionStore.hasSession() && !sessionStore.isExpired()) return
            exchangeKey()
        }
    }

    /**
     * 带重试机制的请求函数
     * @param block 挂起请求块
     * @param responseType 响应类型
     * @param maxRetries 最大重试次数，默认为3次
     * @param encrypted 请求是否需要加密（默认 true）
     * @return 解析后的响应对象
     * @throws Exception 请求最终失败时抛出最后一个异常
     */
    suspend fun <T> requestWithRetry(
        block: suspend () -> HttpResponse,
        responseType: Class<T>,
        maxRetries: Int = 3,
        encrypted: Boolean = true
    ): T {
        var lastException: Exception? = null
        var attempt = 0
        var tokenRefreshed = false
        // attempt counts tries and backoff; the token-refresh resend below does not advance it.
        while (attempt < maxRetries) {
            try {
                // 如果请求需要加密，确保会话有效
                if (encrypted) {
                    ensureSession()
                }

                val response = block()

                // 按 contentType 解密响应体
                val contentType = response.contentType()
                val responseBodyBytes = response.readBytes()
                // Decrypted before the status check so HttpStatusException carries readable error
                // text.
                val responseBodyText = FrameDecryptor.decryptFrame(contentType, responseBodyBytes)

                // 检查响应状态
                val statusCode = response.status
                // Needed because expectSuccess is false, so Ktor itself never throws on 4xx or
                // 5xx.
                if (statusCode.value >= 400) {
                    throw HttpStatusException(statusCode, responseBodyText)
                }

                if (responseBodyText.isBlank()) {
                    throw Exception("服务器返回空响应")
                }

                // token 已刷新时重发一次请求，不计入重试次数
                if (saveRefreshedToken(responseBodyText) && !tokenRefreshed) {
                    tokenRefreshed = true
                    delay(100)
                    // continue skips attempt++, so the resend is a free extra pass through the
                    // loop.
                    continue
                }

                // 尝试解析JSON
                try {
                    val result = gson.fromJson(responseBodyText, responseType)
                    if (result == null) {
                        Log.e("KtorClient", "警告：JSON解析结果为null，即使没有抛出异常")
                        throw Exception("JSON解析结果为null")
                    }
                    return result
                } catch (jsonException: Exception) {
                    Log.e("KtorClient", "JSON解析失败: ${jsonException.message}")
                    // The wrapped exception has no status, so a parse failure is retried like a
                    // network error.
                    throw Exception("JSON解析失败: ${jsonException.message}")
                }
            } catch (e: Exception) {
                Log.e(
                    "KtorClient",
                    "请求失败 (尝试 ${attempt + 1}/$maxRetries): ${e.javaClass.simpleName} - ${e.message}",
                    e
                )
                lastException = e

                // 403 且使用加密请求 → reset session + 重试一次
                if (encrypted && getHttpStatus(e) == HttpStatusCode.Forbidden && attempt == 0) {
                    resetSession()
                    attempt++
                    continue
                }

                val httpStatus = getHttpStatus(e)
                // Example with maxRetries 3: a 503 on attempt 0 waits 2000 ms, a 503 on attempt 1
                // waits 4000 ms, and on attempt 2 the check fails and the loop breaks; a 404
                // breaks at once.
                val isRetryable = attempt < maxRetries - 1 && (
                    httpStatus == null ||
                        httpStatus == HttpStatusCode.BadGateway ||
                        httpStatus == HttpStatusCode.ServiceUnavailable ||
                        httpStatus == HttpStatusCode.GatewayTimeout ||
                        httpStatus == HttpStatusCode.RequestTimeout
                    )

                attempt++
                if (!isRetryable) break

                // Computed after the increment, so delays start at 2 s rather than 1 s.
                val backoffMs = (1 shl attempt) * 1000L
                delay(backoffMs)
            }
        }

        if (attempt > 1) Log.e("KtorClient", "所有重试都失败了，抛出最后一个异常")
        // lastException stays null only if the loop never ran, for example when maxRetries is 0 or
        // less.
        throw lastException ?: Exception("请求失败，请检查网络连接")
    }

    /**
     * 重置加密会话并重新协商密钥
     */
    suspend fun resetSession() {
        // Concurrent callers reset one after another; unlike ensureSession there is no re-check,
        // so each one clears and exchanges again.
        refreshMutex.withLock {
            Log.w("KtorClient", "加密会话可能失效，重新交换密钥")
            if (sessionStore.isInitialized) {
                sessionStore.crypto?.clear()
            }
            // Wipes every stored session value before the new exchange writes fresh ones.
            sessionStore.prefs().edit().clear().apply()
            try {
                exchangeKey()
            } catch (e: Exception) {
                // 不抛异常，允许外层重试
                Log.e("KtorClient", "重新交换密钥失败", e)
            }
        }
    }

}

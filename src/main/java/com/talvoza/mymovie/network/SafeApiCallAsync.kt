/*
 * Runs a generic GET. retryWithDomainFallback wraps the attempt, warmUp runs each time the block
 * runs, and the URL is built from the base override unless it is absolute. Query parameters come
 * from params, and KtorClient.requestWithRetry performs the call and decodes into clazz. Failures
 * are grouped by exception type, and HTTP errors keep their status code inside ApiException.
 */
package com.talvoza.mymovie.network

import android.util.Log
import config.AppConfig
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.ContentType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a JSON GET and decodes the body to clazz. Every caught exception other than
 * cancellation is mapped to a Result.failure; cancellation is rethrown to the caller.
 */
suspend fun <T> safeApiCallAsync(
    service: ApiService,
    preferAnon: Boolean,
    path: String,
    params: Map<String, Any?>,
    clazz: Class<T>,
    tag: String
): Result<T> {
    return service.retryWithDomainFallback(preferAnon) {
        try {
            // warmUp sits inside the try, so anything it throws is mapped like a request error.
            service.warmUp()
            // Relative paths are resolved against the configured base URL
            val normalizedPath = when {
                // An absolute http or https URL skips the base and is used as is.
                path.startsWith("http://") || path.startsWith("https://") -> path
                else -> {
                    val base = AppConfig.baseUrlOverride.trimEnd('/')
                    // Trimming both sides joins the parts with exactly one slash, so base B/ and
                    // path /x give B/x.
                    val p = path.trimStart('/')
                    "$base/$p"
                }
            }
            val data = KtorClient.requestWithRetry({
                service.httpClient.get {
                    url(normalizedPath)
                    // Ktor's parameter skips null values, so a null map entry adds no query
                    // parameter. Other values are sent via toString.
                    params.forEach { (key, value) -> parameter(key, value) }
                    accept(ContentType.Application.Json)
                }
            }, clazz)
            Result.success(data)
        } catch (e: ResponseException) {
            val code = e.response.status.value
            val message = e.response.status.description
            Log.e("ApiService", "$tag: $code $message", e)
            // ApiException keeps the numeric status for callers, for example 401 with the message
            // tag: 401 Unauthorized.
            Result.failure(ApiException(code, "$tag: $code $message"))
        } catch (e: ConnectException) {
            Log.e("ApiService", "连接服务器失败", e)
            Result.failure(Exception("连接服务器失败，请检查网络连接"))
        } catch (e: SocketTimeoutException) {
            Log.e("ApiService", "请求超时", e)
            Result.failure(Exception("请求超时，请稍后重试"))
        } catch (e: UnknownHostException) {
            Log.e("ApiService", "无法解析服务器地址", e)
            Result.failure(Exception("无法连接到服务器，请检查网络连接"))
        } catch (e: CancellationException) {
            // This catch must stay above the IllegalStateException catch. CancellationException
            // extends IllegalStateException and would otherwise be returned as a failure.
            throw e
        } catch (e: IllegalStateException) {
            Log.e("ApiService", e.message ?: "API配置错误", e)
            // The exception is returned unchanged so its own message reaches the caller. The log
            // uses fixed text when the message is null.
            Result.failure(e)
        } catch (e: Exception) {
            Log.e("ApiService", "请求异常: ${e.javaClass.simpleName} - ${e.message}", e)
            // Any other exception is rewrapped. Its type is lost, but its message is kept in the
            // text.
            Result.failure(Exception("发生未知错误: ${e.message ?: "未知错误"}"))
        }
    }
}

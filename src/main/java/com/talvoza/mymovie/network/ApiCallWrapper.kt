/*
 * Runs one GET call and folds its failures into a Result. execute warms up the service, resolves
 * the path against the configured base address, and passes a factory for ApiGetRequest to
 * KtorClient.requestWithRetry with the expected response type. HTTP status failures become
 * ApiException carrying the status code. Connect, timeout and host lookup failures become plain
 * exceptions with fixed user-facing messages.
 */
package com.talvoza.mymovie.network

import android.util.Log
import config.AppConfig
import io.ktor.client.plugins.ResponseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class ApiCallWrapper(
    private val service: ApiService,
    private val path: String,
    private val baseRoute: String,
    private val queryParams: Map<String, String?>,
    private val responseType: Class<*>,
    private val operationName: String
) {
    suspend fun execute(): Result<Any> {
        return try {
            service.warmUp()
            // Trimming both sides leaves exactly one slash at the join: a base ending in a slash
            // plus a path starting with one still yields a single separator.
            val actualUrl =
                if (path.isAbsoluteUrl()) path else AppConfig.baseUrl.trimEnd('/') + "/" + path.trimStart(
                    '/'
                )
            // A null result trips the !!, and the generic Exception branch below then turns it
            // into a failure.
            Result.success(
                KtorClient.requestWithRetry(
                    { ApiGetRequest(service, actualUrl, baseRoute, queryParams).execute() },
                    responseType
                )!!
            )
        } catch (e: ResponseException) {
            Log.e("ApiService", "$operationName: ${e.response.status.value} ${e.response.status.description}", e)
            Result.failure(ApiException(e.response.status.value, "$operationName: ${e.response.status.value} ${e.response.status.description}"))
        } catch (e: HttpStatusException) {
            // requestWithRetry reports HTTP errors this way; the status code is kept as above.
            Log.e("ApiService", "$operationName: ${e.message}", e)
            Result.failure(ApiException(e.statusCode.value, "$operationName: ${e.message}"))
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
            // CancellationException is an Exception, so it must be caught before the last branch
            // and rethrown to keep coroutine cancellation working.
            throw e
        } catch (e: Exception) {
            Log.e("ApiService", "REST请求异常: ${e.javaClass.simpleName} - ${e.message}", e)
            Result.failure(Exception("$operationName: ${e.message ?: "未知错误"}"))
        }
    }

    private fun String?.isAbsoluteUrl(): Boolean =
        this?.startsWith("http://") == true || this?.startsWith("https://") == true
}

/*
 * Runs a request block through warmUp and requestWithRetry, decoding into responseType, and turns
 * failures into a Result, mapping 401 to SessionExpiredException apart from other errors.
 */
package com.talvoza.mymovie.network

import android.util.Log
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

class HandleRequestError(private val service: ApiService, private val block: suspend () -> HttpResponse, private val responseType: Class<*>, private val tag: String) {
    suspend operator fun invoke(): Result<Any?> = try {
        // warmUp sits inside the try, so its exceptions also become failures.
        service.warmUp()
        Result.success(KtorClient.requestWithRetry(block, responseType))
    } catch (e: Exception) {
        // requestWithRetry reports HTTP errors as HttpStatusException; getHttpStatus reads both forms.
        if (KtorClient.getHttpStatus(e) == HttpStatusCode.Unauthorized) { Log.w("ApiService", "$tag: 登录已失效 (401)"); Result.failure(SessionExpiredException("登录已失效，请重新登录")) }
        else service.toFailure(e, tag)
    }
}

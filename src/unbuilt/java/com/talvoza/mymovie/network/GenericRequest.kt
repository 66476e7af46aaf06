/*
 * Runs requestJson on the IO dispatcher inside retryWithDomainFallback, which receives the
 * enableRetry flag, and returns its Result; the other arguments pass straight to requestJson.
 */
package com.talvoza.mymovie.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 通用请求方法
 */
suspend fun ApiService.genericRequest(
    enableRetry: Boolean,
    url: String,
    method: String,
    params: Map<String, Any>,
    responseClass: Class<*>,
    errorMessage: String
): Result<Any?> = withContext(Dispatchers.IO) {
    retryWithDomainFallback(enableRetry) {
        requestJson(url, method, params, responseClass, errorMessage)
    }
}

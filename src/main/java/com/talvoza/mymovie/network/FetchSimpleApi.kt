/*
 * Posts an empty JSON object to a relative or absolute path and wraps the decoded
 * SimpleApiResponse in a Result. warmUp runs first, then KtorClient.requestWithRetry runs the
 * block and decodes the reply into SimpleApiResponse. Any exception from either step becomes a
 * failure through toFailure with the caller's message.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.SimpleApiResponse
import config.AppConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun ApiService.fetchSimpleApi(failureMessage: String, path: String): Result<SimpleApiResponse> {
    return try {
        warmUp()
        // The builder is created inside the block, so every run of the block by requestWithRetry
        // starts from a new request.
        Result.success(
            KtorClient.requestWithRetry(
                block = {
                    val client = httpClient
                    val requestBuilder = HttpRequestBuilder()
                    // Relative paths are resolved against the configured base URL
                    requestBuilder.url(
                        if (!path.startsWith("http://") && !path.startsWith("https://")) {
                            "${AppConfig.baseUrl.trimEnd('/')}/${path.trimStart('/')}"
                        } else {
                            // An http or https path is used unchanged; otherwise the slashes at
                            // the join are trimmed, so base "B/" and path "/a/b" give "B/a/b".
                            path
                        }
                    )
                    requestBuilder.contentType(ContentType.Application.Json)
                    requestBuilder.accept(ContentType.Application.Json)
                    requestBuilder.setBody("{}")
                    client.post(requestBuilder)
                },
                responseType = SimpleApiResponse::class.java
            )
        )
    } catch (e: Exception) {
        // Callers get a failed Result carrying failureMessage instead of a thrown exception.
        toFailure(e, failureMessage)
    }
}

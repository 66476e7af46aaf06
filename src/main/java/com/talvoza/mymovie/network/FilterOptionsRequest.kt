/*
 * Fetches filter classification options through KtorClient.requestWithRetry, checks the parsed
 * FilterResponse for the fields callers use and returns a Result.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import com.talvoza.mymovie.model.FilterResponse
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType

suspend fun filterOptionsRequest(apiService: ApiService): Result<FilterResponse> {
    return try {
        // Relative paths are resolved against the configured base URL
        val url = if (!"/app/v1/filter/options".startsWith("http://") &&
            !"/app/v1/filter/options".startsWith("https://")
        ) {
            AppConfig.BASE_URL.trimEnd('/') + "/" + "/app/v1/filter/options".trimStart('/')
        } else {
            "/app/v1/filter/options"
        }
        val response = KtorClient.requestWithRetry(
            { apiService.httpClient.get(url) { accept(ContentType.Application.Json) } },
            FilterResponse::class.java
        )
        // Touching these fields sends an incomplete response into the error path
        response.code
        // Gson may leave non-null Kotlin properties null, so a missing data or classifys throws
        // here.
        response.data.classifys.size
        Result.success(response)
    } catch (e: Exception) {
        // Exceptions from the request, the parsing or these checks go to toFailure together with a
        // fallback message.
        apiService.toFailure(e, "获取筛选分类失败")
    }
}

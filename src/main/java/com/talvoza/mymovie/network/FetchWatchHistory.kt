/*
 * Fetches one page of watch-time history with a GET on the base-URL-joined path. It returns the
 * raw response for the caller to decode.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse

suspend fun ApiService.fetchWatchHistory(page: Int, perPage: Int): HttpResponse {
    val path = "/app/v1/watch-time/history"
    // Relative paths are joined to the base URL
    val fullUrl = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.get(fullUrl) {
        parameter("page", page.coerceAtLeast(1))
        // Page size is clamped to 1..100, so 0 becomes 1 and 250 becomes 100; a page below 1 is
        // sent as 1.
        parameter("per_page", perPage.coerceIn(1, 100))
        accept(io.ktor.http.ContentType.Application.Json)
    }
}

/*
 * Requests the most recent watch-time entries, sending a bounded limit as a query parameter and
 * returning the raw JSON response.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import util.ViewFinder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun ApiService.fetchRecentWatchTime(limit: Int): HttpResponse {
    val path = "/app/v1/watch-time/recent"
    // Relative paths are joined to the base URL, absolute URLs are used as they are
    val endpoint = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    // The limit sent is whatever ViewFinder.clamp returns for the bounds 1 and 50, not the
    // caller's value directly.
    val safeLimit = ViewFinder.clamp(limit, 1, 50)
    return httpClient.get(endpoint) {
        parameter("limit", safeLimit.toString())
        accept(ContentType.Application.Json)
    }
}

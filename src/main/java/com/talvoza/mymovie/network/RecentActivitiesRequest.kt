/*
 * Fetches a bounded number of entries from the recent-activities path as JSON, with the path
 * joined onto the base URL.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

internal suspend fun ApiService.recentActivitiesRequest(limit: Int): HttpResponse {
    val path = "/app/v1/users/me/recent-activities"
    // Relative paths are resolved against the base URL
    val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.get(url) {
        // The limit is clamped into 1..50 before sending, so 0 becomes 1 and 80 becomes 50.
        parameter("limit", limit.coerceIn(1, 50).toString())
        accept(ContentType.Application.Json)
    }
}

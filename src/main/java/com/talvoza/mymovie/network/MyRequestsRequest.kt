/*
 * Fetches one page from the requests path, sorted by create_time, newest first, accepting JSON,
 * with the path joined onto the base URL.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

internal suspend fun ApiService.myRequestsRequest(page: Int, perPage: Int): HttpResponse {
    val path = "/app/v1/requests/my"
    // Relative paths are resolved against the base URL
    val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.get(url) {
        // Page is raised to at least 1 and per_page clamped into 1..100, so page 0 is sent as 1
        // and per_page 250 as 100.
        parameter("page", page.coerceAtLeast(1).toString())
        parameter("per_page", perPage.coerceIn(1, 100).toString())
        parameter("order_by", "create_time")
        parameter("order", "desc")
        accept(ContentType.Application.Json)
    }
}

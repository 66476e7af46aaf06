/*
 * Fetches one page of the user's own playlists with a GET that sends page and per_page as query
 * parameters.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun ApiService.fetchMyPlaylists(
    page: Int,
    pageSize: Int
): HttpResponse {
    val client = httpClient
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.url("${AppConfig.baseUrl.trimEnd('/')}/app/v1/playlists/my")
    // Pages start at 1, so zero or a negative page is sent as 1.
    requestBuilder.parameter("page", page.coerceAtLeast(1).toString())
    // Page size is clamped to 1..100, so 0 is sent as 1 and 250 is sent as 100.
    requestBuilder.parameter("per_page", pageSize.coerceIn(1, 100).toString())
    requestBuilder.accept(ContentType.Application.Json)
    return client.get(requestBuilder)
}

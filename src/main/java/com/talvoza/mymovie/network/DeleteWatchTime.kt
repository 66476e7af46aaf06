/*
 * Builds an absolute URL for the watch-time endpoint and sends an HTTP DELETE through the shared
 * client. The title id and episode go as query parameters, and the raw response is returned with
 * its status unchecked.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

suspend fun ApiService.deleteWatchTime(vodId: Int, episode: Int): HttpResponse {
    val path = "/app/v1/watch-time"
    // Relative paths are joined to the base URL
    val fullUrl = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        // Trimming both sides gives exactly one slash at the join, whether or not the base URL
        // ends with a slash.
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.request(fullUrl) {
        method = HttpMethod.Delete
        parameter("vod_id", vodId)
        // Episode numbers below one are raised to one, so 0 or -3 is sent as 1.
        parameter("episode", episode.coerceAtLeast(1))
        accept(io.ktor.http.ContentType.Application.Json)
    }
}

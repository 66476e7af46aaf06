/*
 * GETs the saved watch time for one video episode, passing both as query parameters, and returns
 * the raw response.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun watchTimeRequest(vodId: Int, episode: Int, apiService: ApiService): HttpResponse {
    // Relative paths are resolved against the configured base URL
    val url = if (!"/app/v1/watch-time".startsWith("http://") &&
        !"/app/v1/watch-time".startsWith("https://")
    ) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + "/app/v1/watch-time".trimStart('/')
    } else {
        "/app/v1/watch-time"
    }
    return apiService.httpClient.get(url) {
        parameter("vod_id", vodId.toString())
        // Episodes below 1 are clamped to 1, so 0 or -3 are sent as episode=1; vod_id is sent
        // unchanged, even if it is zero or negative.
        parameter("episode", (if (episode < 1) 1 else episode).toString())
        accept(ContentType.Application.Json)
    }
}

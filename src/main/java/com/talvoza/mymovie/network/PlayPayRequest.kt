package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Pays for one film so that it can be played: POST /app/v1/play/pay with
 * {access_id, vod_id, line, episode}. The raw response is returned; the caller reads code/message.
 */
internal suspend fun ApiService.playPayRequest(
    accessId: Int,
    movieId: Int,
    lineIndex: Int?,
    episodeId: Int?
): HttpResponse {
    val path = "/app/v1/play/pay"
    // Relative paths are resolved against the base URL
    val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.post(url) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        // A null line or episode is left out of the body by gson.
        setBody(gson.toJson(mapOf("access_id" to accessId, "vod_id" to movieId, "line" to lineIndex, "episode" to episodeId)))
    }
}

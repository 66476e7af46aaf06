package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun ApiService.requestRemoveFavorite(videoId: Int): HttpResponse {
    // The video id is part of the path, not a query parameter.
    val path = "/app/v1/favorites/$videoId"
    // Relative paths are joined to the base URL, absolute URLs are used as they are
    val endpoint = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    // The response is returned unread, and the caller handles its status and body.
    return httpClient.delete(endpoint) {
        accept(ContentType.Application.Json)
    }
}

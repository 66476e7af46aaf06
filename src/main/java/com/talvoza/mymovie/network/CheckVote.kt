package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun ApiService.checkVote(targetId: Int): HttpResponse {
    val path = "/app/v1/votes/check"
    // Relative paths are joined to the base URL, absolute URLs are used as they are
    val endpoint = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    // target_type is always "vod". The response is returned unread, so the caller checks the
    // status and parses the body.
    return httpClient.get(endpoint) {
        parameter("target_type", "vod")
        parameter("target_id", targetId.toString())
        accept(ContentType.Application.Json)
    }
}

package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun ApiService.deleteVote(voteId: Int): HttpResponse {
    // The vote id goes in the path.
    val path = "/app/v1/votes/$voteId"
    // Relative paths are joined to the base URL, absolute URLs are used as they are
    val endpoint = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.delete(endpoint) {
        // target_type is fixed to "vod", matching checkVote.
        parameter("target_type", "vod")
        accept(ContentType.Application.Json)
    }
}

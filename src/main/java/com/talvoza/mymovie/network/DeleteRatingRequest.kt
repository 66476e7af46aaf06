/*
 * Sends an HTTP DELETE for the rating tied to one video id and returns the raw response, so the
 * caller must check the status.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

suspend fun deleteRatingRequest(service: ApiService, vodId: Int): HttpResponse {
    // vodId goes straight into the path, so 42 gives /app/v1/ratings/vod/42.
    val path = "/app/v1/ratings/vod/$vodId"
    // Relative paths are resolved against the configured base URL
    val fullUrl = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        "${AppConfig.baseUrlOverride.trimEnd('/')}/${path.trimStart('/')}"
    } else {
        path
    }
    // Since request is given an explicit method, the DELETE set below decides the verb. The Accept
    // header only asks for a JSON reply.
    val response = service.httpClient.request {
        url(fullUrl)
        method = HttpMethod.Delete
        accept(ContentType.Application.Json)
    }
    return response
}

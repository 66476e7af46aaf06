/*
 * Posts a rating for a title to the ratings endpoint and returns the raw response without checking
 * its status.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

suspend fun ApiService.requestSubmitRating(vodId: Int, rating: Double, comment: String?): HttpResponse {
    val path = "/app/v1/ratings"
    // Relative paths are joined to the base URL
    val fullUrl = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.post(fullUrl) {
        contentType(io.ktor.http.ContentType.Application.Json)
        accept(io.ktor.http.ContentType.Application.Json)
        // vod_id, rating and a possibly null comment are serialized together by gson into one JSON
        // object, matching the JSON content type declared above.
        val json = gson.toJson(mapOf("vod_id" to vodId, "rating" to rating, "comment" to comment))
        setBody(
                json,
        )
    }
}

/*
 * Posts a favorite for one video as a JSON body and returns the raw response without reading or
 * decoding it.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun ApiService.createFavorite(vodId: Int): HttpResponse {
    val client = httpClient
    val requestBuilder = HttpRequestBuilder()
    // trimEnd removes any trailing slashes on the base URL, so the join leaves exactly one slash
    // before the path.
    requestBuilder.url("${AppConfig.baseUrl.trimEnd('/')}/app/v1/favorites")
    requestBuilder.contentType(ContentType.Application.Json)
    requestBuilder.accept(ContentType.Application.Json)
    // Gson turns the map into a JSON string, e.g. vodId 42 gives {"vod_id":42}.
    requestBuilder.setBody(
        gson.toJson(
            mapOf(
                "vod_id" to vodId
            )
        )
    )
    return client.post(requestBuilder)
}

/*
 * Sends a GET to the favorites check path for one item id and asks for JSON, returning the raw
 * response.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

internal suspend fun ApiService.favoriteCheckRequest(itemId: Int): HttpResponse {
    val path = "/app/v1/favorites/check/" + itemId
    // Relative paths are resolved against the base URL
    val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        // Trimming both sides leaves exactly one slash at the join, whether or not the base URL
        // ends with one.
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.get(url) {
        accept(ContentType.Application.Json)
    }
}

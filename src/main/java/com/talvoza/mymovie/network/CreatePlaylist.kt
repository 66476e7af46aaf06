/*
 * Creates a playlist by posting title, description and a public flag as JSON to the playlists
 * endpoint, returning the raw response unchecked.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun ApiService.createPlaylist(
    title: String,
    description: String,
    isPublic: Boolean
): HttpResponse {
    val path = "/app/v1/playlists"
    // Relative paths are joined to the base URL, absolute URLs are used as they are
    val endpoint = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.post(endpoint) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        // The body is serialized with gson to a JSON string, and the flag goes as 1 or 0 instead
        // of a boolean, so true becomes is_public 1.
        setBody(
            gson.toJson(
                mapOf(
                    "title" to title,
                    "description" to description,
                    "is_public" to if (isPublic) 1 else 0
                )
            )
        )
    }
}

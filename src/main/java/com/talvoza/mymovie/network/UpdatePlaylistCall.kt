/*
 * Sends a PUT with the playlist's changed fields as a Gson-built JSON string and returns the raw
 * HttpResponse, so callers must check the status themselves.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

class UpdatePlaylistCall(
    private val apiService: ApiService,
    private val playlistId: Int,
    private val title: String?,
    private val description: String?,
    private val isPublic: Boolean?
) {
    suspend operator fun invoke(): HttpResponse {
        val client = apiService.httpClient
        val url = "/app/v1/playlists/$playlistId".let { rawUrl ->
        if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) {
            rawUrl
        } else {
            // A trailing slash on the base and a leading slash on the path are both trimmed, so
            // exactly one slash joins them; playlist 7 gives base + "/app/v1/playlists/7".
            val base = AppConfig.baseUrl.trimEnd('/')
            val path = rawUrl.trimStart('/')
            "$base/$path"
        }
        }
        return client.put(url) {
           contentType(io.ktor.http.ContentType.Application.Json)
           accept(io.ktor.http.ContentType.Application.Json)
           // Only fields that are set are sent; is_public goes out as 1/0
           val body = mapOf(
               "title" to title,
               "description" to description,
               "is_public" to isPublic?.let { if (it) 1 else 0 }
           ).filterValues { it != null }
            // With title "A", description null and isPublic false, the body is
            // {"title":"A","is_public":0}; if all three are null, it is {}.
            setBody(apiService.gson.toJson(body))
        }
    }
}

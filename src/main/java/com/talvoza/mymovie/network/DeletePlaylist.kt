/*
 * Sends a DELETE for one playlist, named by the id given at construction, to the playlists
 * endpoint under AppConfig.BASE_URL and returns the response without reading it.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

class DeletePlaylist(
    private val repository: ApiService,
    private val playlistId: Int
) {
    suspend operator fun invoke(): HttpResponse {
        // The id goes into the path as decimal text, so 42 yields /app/v1/playlists/42.
        val path = "/app/v1/playlists/$playlistId"
        // Relative paths are resolved against the base URL
        val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
            "${AppConfig.BASE_URL.trimEnd('/')}/${path.trimStart('/')}"
        } else {
            path
        }
        return repository.httpClient.delete(url) {
            accept(ContentType.Application.Json)
        }
    }
}

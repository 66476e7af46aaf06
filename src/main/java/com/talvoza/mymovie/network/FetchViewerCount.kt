/*
 * Posts the caller's session id to one video's viewer endpoint and returns the raw response, which
 * FetchViewerCountResult parses into a ViewerCountResponse. The video id goes into the path and
 * the session id into a JSON body under the key sid.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class FetchViewerCount(
    private val repository: ApiService,
    private val vodId: Int,
    private val sessionId: String
) {
    suspend operator fun invoke(): HttpResponse {
        val path = "/app/v1/vods/$vodId/viewer"
        // Relative paths are resolved against the base URL
        val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
            "${AppConfig.BASE_URL.trimEnd('/')}/${path.trimStart('/')}"
        } else {
            path
        }
        return repository.httpClient.post(url) {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            // Gson turns the one-entry map into a single JSON object, so the session "abc" is sent
            // as {"sid":"abc"}.
            setBody(repository.gson.toJson(mapOf("sid" to sessionId)))
        }
    }
}

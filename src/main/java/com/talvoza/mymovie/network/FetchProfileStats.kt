/*
 * Issues a parameterless GET for the current user's profile stats and returns the raw HttpResponse
 * without checking its status.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

class FetchProfileStats(private val service: ApiService) {
    suspend operator fun invoke(): HttpResponse {
        val path = "/app/v1/users/me/profile-stats"
        // The path is a fixed relative literal, so the URL is always baseUrl joined to it with a
        // single slash.
        val url = when {
            path.startsWith("http://") || path.startsWith("https://") -> path
            else -> "${AppConfig.baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        }
        return service.httpClient.prepareGet(url) {
            accept(ContentType.Application.Json)
        }.execute()
    }
}

/*
 * Sends a JSON-accepting GET for the user-group list to the path joined onto the configured base
 * URL. It hands back the unparsed response, leaving status checks and decoding to callers.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun ApiService.fetchUserGroups(): HttpResponse {
    val path = "/app/v1/user-groups"
    // Relative paths are joined to the base URL
    val fullUrl = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.get(fullUrl) {
        accept(ContentType.Application.Json)
    }
}

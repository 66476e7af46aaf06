/*
 * Sends a PUT with the given field map as JSON to the current-user endpoint and returns the raw
 * response without checking it.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun updateUserRequest(apiService: ApiService, body: Map<String, Any?>): HttpResponse {
    // Relative paths are resolved against the configured base URL
    val url = if (!"/app/v1/users/me".startsWith("http://") &&
        !"/app/v1/users/me".startsWith("https://")
    ) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + "/app/v1/users/me".trimStart('/')
    } else {
        "/app/v1/users/me"
    }
    return apiService.httpClient.put(url) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        // Keys pass through unfiltered; whether null values are written depends on how
        // apiService.gson is configured.
        setBody(apiService.gson.toJson(body))
    }
}

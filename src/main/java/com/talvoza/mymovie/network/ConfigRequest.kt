/*
 * GETs the app config endpoint asking for JSON and returns the raw response without reading its
 * status or body.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun configRequest(apiService: ApiService): HttpResponse {
    // Relative paths are resolved against the configured base URL
    val url = if (!"/app/v1/config".startsWith("http://") &&
        !"/app/v1/config".startsWith("https://")
    ) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + "/app/v1/config".trimStart('/')
    } else {
        "/app/v1/config"
    }
    return apiService.httpClient.get(url) {
        accept(ContentType.Application.Json)
    }
}

/*
 * Deletes one request record by id with an HTTP DELETE on the requests collection and returns the
 * raw response unchecked.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

suspend fun deleteRequestById(service: ApiService, id: Int): HttpResponse {
    val path = "/app/v1/requests"
    // Relative paths are resolved against the configured base URL
    val fullUrl = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        "${AppConfig.baseUrlOverride.trimEnd('/')}/${path.trimStart('/')}"
    } else {
        path
    }
    // The URL is passed straight to request. Any exception the client throws is not caught here
    // and reaches the caller.
    return service.httpClient.request(fullUrl) {
        // The id travels in the query string, not the path, so id 7 yields requests?id=7 after the
        // base join.
        parameter("id", id.toString())
        accept(ContentType.Application.Json)
        method = HttpMethod.Delete
    }
}

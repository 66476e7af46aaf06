/*
 * Posts a map to the given URL through the ApiService's httpClient, sending it as JSON and
 * accepting JSON back.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun ApiService.postJsonRequest2(url: String, body: Map<String, Any>): HttpResponse {
    return httpClient.post(url) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        // The map is serialized with gson, so its values must be gson-serializable.
        setBody(gson.toJson(body))
    }
}

/*
 * Posts any map as a Gson-serialized JSON body to the URL exactly as given, declaring and
 * accepting JSON; the URL is not joined onto any base.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun ApiService.jsonPostRequest(
    url: String,
    request: Map<String, Any?>
): HttpResponse {
    return httpClient.post(url) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        setBody(gson.toJson(request))
    }
}

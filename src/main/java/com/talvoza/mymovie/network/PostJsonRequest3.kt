/*
 * Sends a POST whose body is the given map turned into JSON text by the ApiService's Gson, through
 * its shared httpClient, and returns the raw HttpResponse.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class PostJsonRequest3(
    private val repository: ApiService,
    private val url: String,
    private val body: Map<*, *>
) {
    suspend operator fun invoke(): HttpResponse {
        return repository.httpClient.request {
            method = HttpMethod.Post
            url(this@PostJsonRequest3.url)
            contentType(ContentType.Application.Json)
            // The map is serialized here, so the body goes out as a ready JSON string under the
            // content type set above.
            val json = repository.gson.toJson(this@PostJsonRequest3.body)
            setBody(json)
        }
    }
}

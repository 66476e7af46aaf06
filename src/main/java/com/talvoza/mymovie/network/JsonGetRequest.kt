/*
 * Sends a GET to one fixed URL over ApiService's shared HTTP client with a JSON Accept header, and
 * returns the raw HttpResponse without reading the body or checking the status.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

class JsonGetRequest internal constructor(
    private val service: ApiService,
    private val url: String
) {
    suspend fun execute(): HttpResponse {
        val client = service.httpClient
        return client.request {
            this.method = HttpMethod.Companion.Get
            url(this@JsonGetRequest.url)
            accept(ContentType.Application.Json)
        }
    }
}

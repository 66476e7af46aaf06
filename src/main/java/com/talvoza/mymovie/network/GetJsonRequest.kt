/*
 * Sends a GET for the given URL through the ApiService's shared httpClient, asking for JSON, and
 * returns the raw HttpResponse unparsed so the caller decides how to read it.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

class GetJsonRequest(
    private val repository: ApiService,
    private val url: String
) {
    suspend operator fun invoke(): HttpResponse {
        return repository.httpClient.request {
            method = HttpMethod.Get
            url(this@GetJsonRequest.url)
            accept(ContentType.Application.Json)
        }
    }
}

/*
 * GETs a full URL as given, with a JSON Accept header and a timeout that applies to this request
 * only.
 */
package com.talvoza.mymovie.network

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun ApiService.fetchUrl(url: String): HttpResponse {
    val client = httpClient
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.url(url)
    requestBuilder.accept(ContentType.Application.Json)
    // Sets an 11-second request timeout for this call alone, leaving other requests on the client
    // unchanged.
    requestBuilder.timeout { requestTimeoutMillis = 11_000 }
    return client.get(requestBuilder)
}

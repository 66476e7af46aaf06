/*
 * Issues a GET for the users/me endpoint under the configured base URL and asks for JSON.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

suspend fun ApiService.fetchCurrentUser(): HttpResponse {
    val client = httpClient
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.url("${AppConfig.baseUrl.trimEnd('/')}/app/v1/users/me")
    requestBuilder.accept(ContentType.Application.Json)
    // The response is returned unparsed, so the caller must read and decode the body itself.
    return client.get(requestBuilder)
}

/*
 * Sends a POST with an empty JSON object body to the logout endpoint on the service's shared
 * client and returns the raw HttpResponse, leaving status handling to the caller.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class LogoutRequest(
    private val service: ApiService
) {
    suspend operator fun invoke(): HttpResponse {
        val client = service.httpClient
        val target = "/app/v1/users/logout"
        val fullUrl = if (target.startsWith("http://") || target.startsWith("https://")) target else "${AppConfig.BASE_URL.trimEnd('/')}/${target.trimStart('/')}"
        val response = client.post(fullUrl) {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            // An explicit empty object gives the declared JSON content type a well-formed body.
            setBody("{}")
        }
        return response
    }
}

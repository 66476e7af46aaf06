/*
 * Submits a user's title request by POSTing a JSON body built from a UserRequestForm to the
 * requests endpoint and returns the HttpResponse unread. The URL is joined to AppConfig.BASE_URL,
 * and both the HTTP client and the JSON encoder come from the injected ApiService.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.UserRequestForm
import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class CreateUserRequest(
    private val repository: ApiService,
    private val form: UserRequestForm
) {
    suspend operator fun invoke(): HttpResponse {
        val path = "/app/v1/requests"
        // Relative paths are resolved against the base URL
        val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
            "${AppConfig.BASE_URL.trimEnd('/')}/${path.trimStart('/')}"
        } else {
            path
        }
        // This method does not read the status or body; the response goes straight back to the
        // caller.
        return repository.httpClient.post(url) {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            // Keys are the server's snake_case names, and coinCost is clamped so that -5 is sent
            // as 0 while 12 stays 12.
            setBody(
                repository.gson.toJson(
                    mapOf(
                        "title" to form.title,
                        "year" to form.year,
                        "region" to form.region,
                        "description" to form.description,
                        "director" to form.director,
                        "actors" to form.actors,
                        "coin_cost" to form.coinCost.coerceAtLeast(0)
                    )
                )
            )
        }
    }
}

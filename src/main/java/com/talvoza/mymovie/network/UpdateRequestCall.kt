package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.UserRequestForm
import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

class UpdateRequestCall(
    private val apiService: ApiService,
    private val requestId: Int,
    private val form: UserRequestForm
) {
    suspend operator fun invoke(): HttpResponse {
        val client = apiService.httpClient
        // The relative path joins AppConfig.baseUrl with a single slash between them.
        val url = "/app/v1/requests".let { rawUrl ->
        if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) {
            rawUrl
        } else {
            val base = AppConfig.baseUrl.trimEnd('/')
            val path = rawUrl.trimStart('/')
            "$base/$path"
        }
        }
        return client.put(url) {
           // The id travels in the query string, giving "requests?id=12" for id 12, not in the
           // path.
           parameter("id", requestId.toString())
           contentType(io.ktor.http.ContentType.Application.Json)
           accept(io.ktor.http.ContentType.Application.Json)
           // All six form fields are always placed in the map. Unlike the playlist update, nothing
           // is filtered out here. The id goes in too: the encrypted frame carries the body of a
           // PUT and drops its query.
           val body = mapOf(
               "id" to requestId,
               "title" to form.title,
               "year" to form.year,
               "region" to form.region,
               "description" to form.description,
               "director" to form.director,
               "actors" to form.actors
           )
            setBody(apiService.gson.toJson(body))
        }
    }
}

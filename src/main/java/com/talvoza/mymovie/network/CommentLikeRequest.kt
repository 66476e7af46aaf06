/*
 * Likes or unlikes a comment on the server through the service's shared client. The comment id
 * goes into a fixed path joined to the configured base address. When like is true it sends a POST,
 * and when false a DELETE to the same URL. Both ask for JSON, and the response is returned as is.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

class CommentLikeRequest(private val commentId: Long, private val like: Boolean, private val service: ApiService) {
    suspend fun execute(): HttpResponse {
        val path = "/app/v1/comments/$commentId/like"
        val fullUrl = if (path.startsWith("http://") || path.startsWith("https://")) path else AppConfig.baseUrl.trimEnd('/') + "/" + path.trimStart('/')
        val client = service.httpClient
        return if (like) {
            client.post(fullUrl) {
                accept(ContentType.Application.Json)
            }
        } else {
            // Setting the method on a builder gives a DELETE with the same URL and Accept header
            // as the POST branch.
            client.request(
                HttpRequestBuilder().apply {
                    url(fullUrl)
                    method = HttpMethod.Delete
                    accept(ContentType.Application.Json)
                }
            )
        }
    }
}

/*
 * Sends the GET for one page of a movie's comments and returns the raw HttpResponse unparsed;
 * LoadCommentsRequest wraps it with retry and decoding.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

class FetchCommentsSuspend(
    private val service: ApiService,
    private val movieId: Int,
    private val page: Int,
    private val pageSize: Int,
    private val userId: Int
) {
    suspend operator fun invoke(): HttpResponse {
        val client = service.httpClient
        val target = "/app/v1/movie/${movieId}/comments"
        // Joins base and path with exactly one slash, whatever slashes either side ends or starts
        // with.
        val fullUrl = if (target.startsWith("http://") || target.startsWith("https://")) target else "${AppConfig.BASE_URL.trimEnd('/')}/${target.trimStart('/')}"
        val response = client.get(fullUrl) {
            // Page 0 or -3 becomes 1; pageSize 500 becomes 100 and 0 becomes 1; user_id is sent
            // only when positive.
            parameter("page", page.coerceAtLeast(1).toString())
            parameter("pagesize", pageSize.coerceIn(1, 100).toString())
            if (userId > 0) parameter("user_id", userId.toString())
            accept(ContentType.Application.Json)
        }
        return response
    }
}

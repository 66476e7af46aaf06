/*
 * Issues a GET for one video's my-rating endpoint and returns the raw HttpResponse, with only a
 * JSON Accept header and no body.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

class FetchMyRating(private val service: ApiService, private val vodId: Int) {
    suspend operator fun invoke(): HttpResponse {
        // vodId is interpolated without checks, so zero or negative ids still produce a request.
        val path = "/app/v1/ratings/vod/$vodId/my-rating"
        val url = when {
            path.startsWith("http://") || path.startsWith("https://") -> path
            else -> "${AppConfig.baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        }
        return service.httpClient.prepareGet(url) {
            accept(ContentType.Application.Json)
        }.execute()
    }
}

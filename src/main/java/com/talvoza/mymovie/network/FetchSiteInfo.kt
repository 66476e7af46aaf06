/*
 * Issues a GET for the site info endpoint under AppConfig.BASE_URL with a JSON Accept header and
 * returns the raw response, which FetchRechargeAmounts parses for recharge amounts.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

class FetchSiteInfo(
    private val repository: ApiService
) {
    suspend operator fun invoke(): HttpResponse {
        // With this fixed relative path, the first branch below always applies.
        val path = "/app/v1/site/info"
        // Relative paths are resolved against the base URL
        val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
            "${AppConfig.BASE_URL.trimEnd('/')}/${path.trimStart('/')}"
        } else {
            path
        }
        return repository.httpClient.get(url) {
            accept(ContentType.Application.Json)
        }
    }
}

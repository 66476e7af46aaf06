/*
 * Posts an order id as a JSON object to the payment query path joined onto the base URL, and
 * returns the raw response for the caller to parse.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun ApiService.paymentQueryRequest(orderId: String): HttpResponse {
    val path = "/app/v1/payment/query"
    // Relative paths are resolved against the base URL
    val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.post(url) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        // Gson turns the one-entry map into an object with a single orderId field, for example
        // {"orderId":"A1"}.
        setBody(gson.toJson(mapOf("orderId" to orderId)))
    }
}

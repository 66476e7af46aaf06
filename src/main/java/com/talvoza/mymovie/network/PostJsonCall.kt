/*
 * Generic JSON POST on the ApiService httpClient: gson turns the map body into a string, which is
 * sent with JSON content-type and accept headers, and the raw HttpResponse is returned.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * 通用 POST JSON 请求
 * url 为请求地址
 */
internal suspend fun ApiService.postJsonCall(url: String, body: Map<String, Any?>): HttpResponse {
    return httpClient.post(url) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        setBody(gson.toJson(body))
    }
}

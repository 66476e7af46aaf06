/*
 * Posts the given video ids as JSON to the batch watch-progress endpoint and returns the raw
 * response without checking it.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun batchProgressRequest(apiService: ApiService, vodIds: List<Int>): HttpResponse {
    // Relative paths are resolved against the configured base URL
    val url = if (!"/app/v1/watch-time/batch-progress".startsWith("http://") &&
        !"/app/v1/watch-time/batch-progress".startsWith("https://")
    ) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + "/app/v1/watch-time/batch-progress".trimStart('/')
    } else {
        "/app/v1/watch-time/batch-progress"
    }
    return apiService.httpClient.post(url) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        // Ids at or below zero are dropped and repeats removed in first-seen order, so [5, 0, 5,
        // -2, 7] sends {"vod_ids":[5,7]}; an empty list still posts an empty array.
        setBody(apiService.gson.toJson(mapOf("vod_ids" to vodIds.filter { it > 0 }.distinct())))
    }
}

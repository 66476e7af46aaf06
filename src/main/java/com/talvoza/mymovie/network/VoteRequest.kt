/*
 * Posts a vote on a vod target as JSON, joining the relative vote path to AppConfig.baseUrl as it
 * is when the call is made.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun ApiService.voteRequest(targetId: Int, vote: Int): HttpResponse {
    // 构建投票 URL：/app/v1/votes
    val votePath = "/app/v1/votes"

    // 构建完整的 URL（使用当前的 baseUrl）
    val fullUrl = if (votePath.startsWith("http://") || votePath.startsWith("https://")) {
        votePath
    } else {
        // Trimming slashes on both sides leaves exactly one separator, so a base ending in / plus
        // /app/v1/votes gives base/app/v1/votes.
        val base = AppConfig.baseUrl.trimEnd('/')
        val endpoint = votePath.trimStart('/')
        "$base/$endpoint"
    }

    // 构建请求体：target_type、target_id、vote
    val body = mapOf(
        "target_type" to "vod",
        "target_id" to targetId,
        "vote" to vote
    )

    // 调用 httpClient 进行网络请求
    return httpClient.post(fullUrl) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        // gson writes target_id and vote as JSON numbers.
        setBody(gson.toJson(body))
    }
}

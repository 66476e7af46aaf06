/*
 * Reports watch progress to the server as a JSON POST through the service's shared client.
 * Out-of-range values are clamped or left out rather than sent as they are. An episode below 1
 * becomes 1 and a negative position becomes 0. Duration and last position are included only when
 * they are positive.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class WatchTimeUpdateRequest(
    private val service: ApiService,
    private val lastPosition: Int,
    private val vodId: Int,
    private val episode: Int,
    private val position: Int,
    private val duration: Int
) {
    suspend fun execute(): HttpResponse {
        val path: String = "/app/v1/watch-time/update"
        val actualUrl = if (path.startsWith("http://") || path.startsWith("https://")) path else AppConfig.baseUrl.trimEnd('/') + "/" + path.trimStart('/')
        
        return service.httpClient.post(actualUrl) {
            // With lastPosition 0 neither the query parameter nor the body field is sent.
            if (lastPosition > 0) {
                parameter("last_position", lastPosition.toString())
            }
            
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            
            // 创建 JSON 请求体
            val jsonBody = mutableMapOf<String, Any>(
                "vod_id" to vodId,
                "episode" to if (episode >= 1) episode else 1,
                "position" to if (position >= 0) position else 0
            )
            
            if (duration > 0) {
                jsonBody["duration"] = duration
            }
            // The last position goes in too: the encrypted frame carries the body of a POST and
            // drops its query.
            if (lastPosition > 0) {
                jsonBody["last_position"] = lastPosition
            }
            jsonBody["device"] = "android"
            
            val gson = service.gson
            // The body is a JSON string in the map's insertion order. For example, vodId 5,
            // episode 0, position -3 and no duration or last position give
            // {"vod_id":5,"episode":1,"position":0,"device":"android"}.
            setBody(gson.toJson(jsonBody))
        }
    }
}

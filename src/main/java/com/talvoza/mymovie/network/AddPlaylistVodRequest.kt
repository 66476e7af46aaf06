/*
 * Sends a JSON POST that adds one video, by id, to a playlist and returns the raw HttpResponse,
 * leaving status and body handling to the caller.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import config.AppConfig

/** 添加视频到播放列表：POST /app/v1/playlists/{id}/vods */
class AddPlaylistVodRequest(private val service: ApiService, private val playlistId: Int, private val vodId: Int) {
    suspend operator fun invoke(): HttpResponse {
        val path = "/app/v1/playlists/$playlistId/vods"
        // Trimming both sides of the join leaves exactly one slash between baseUrl and the path,
        // whether or not baseUrl ends in one.
        val url = when {
            path.startsWith("http://") || path.startsWith("https://") -> path
            else -> "${AppConfig.baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        }
        return service.httpClient.preparePost(url) {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            setBody(service.gson.toJson(mapOf("vod_id" to vodId)))
        }.execute()
    }
}

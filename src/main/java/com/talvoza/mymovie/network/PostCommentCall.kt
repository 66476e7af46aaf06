/*
 * Posts a new comment on one movie as a JSON body to that movie's comments endpoint, resolved
 * against AppConfig.BASE_URL, and returns the raw HttpResponse without checking its status.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * POST请求-发布评论
 * @param movieId 影片id（vod_id）
 * @param content 评论内容
 * @param author 评论作者
 * @param avatar 评论头像（为空时传空字符串）
 * @param userId 用户ID
 * @return HttpResponse
 */
internal suspend fun ApiService.postCommentCall(
    movieId: Int,
    content: String,
    author: String?,
    avatar: String?,
    userId: Int
): HttpResponse {
    // 拼接评论接口路径，相对路径补全为完整地址
    val commentPath = "/app/v1/movie/$movieId/comments"
    // The path is relative, so the first branch is always taken; trimming the slashes leaves
    // exactly one between the base URL and the path.
    val commentUrl = if (!commentPath.startsWith("http://") && !commentPath.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + commentPath.trimStart('/')
    } else {
        commentPath
    }
    return httpClient.post(commentUrl) {
        // 设置请求内容类型和接收类型
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        // 对象转JSON字符串
        val body = mapOf(
            "vod_id" to movieId,
            "content" to content,
            "parent" to 0L,
            "author" to author,
            "avatar" to (avatar ?: ""),
            "user_id" to userId
        )
        // The map is turned into a JSON string with gson before sending; a null avatar becomes an
        // empty string, and parent is always 0.
        setBody(gson.toJson(body))
    }
}

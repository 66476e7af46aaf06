/*
 * Posts a danmaku comment for one episode of a video to a separately configured URL and returns
 * the decoded DanmakuSendResponse as a Result. The payload goes through postJsonCall inside
 * requestWithRetry with encrypted set to false. Any exception, including a missing URL, is logged
 * and returned as a failure.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.DanmakuSendResponse
import config.AppConfig

suspend fun ApiService.sendDanmakuAction(
    vodId: Int,
    episode: Int,
    time: Int,
    content: String,
    type: Int,
    color: String
): Result<DanmakuSendResponse> {
    try {
        val url = AppConfig.danmakuUrl
        // A blank URL throws here, so the catch below returns a failure and no request is sent.
        if (url.isBlank()) {
            throw IllegalStateException("弹幕发送地址未配置")
        }

        // The map is built once outside the block, so every attempt sends the same payload, and
        // username is always the same fixed value.
        val payload = mapOf(
            "video_id" to vodId,
            "episode" to episode,
            "content" to content,
            "time" to time,
            "type" to type,
            "color" to color,
            "username" to "App用户"
        )

        return Result.success(
            KtorClient.requestWithRetry(
                block = {
                    postJsonCall(
                        url = url,
                        body = payload
                    )
                },
                responseType = DanmakuSendResponse::class.java,
                encrypted = false
            )
        )
    } catch (e: Exception) {
        // The exception is passed along with the message, so the log also records the stack trace.
        Log.e("ApiService", "添加弹幕失败: ${e.javaClass.simpleName} - ${e.message}", e)
        return toFailure(e, "添加弹幕失败")
    }
}

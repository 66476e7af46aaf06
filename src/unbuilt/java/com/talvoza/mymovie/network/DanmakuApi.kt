package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.DanmakuSendResponse

object DanmakuApi {

    val apiRepository: ApiService = ApiService.instance

    suspend fun sendDanmaku(
        id: Int,
        episode: Int,
        time: Int,
        text: String,
        color: String,
        mode: Int
    ): DanmakuSendResponse {
        // Never throws. A failed Result or any exception becomes a response with 0 and the error
        // message.
        return try {
            // Here text comes before time, unlike this method's own parameter order.
            val result = apiRepository.submitVideoData(id, episode, text, time, color, mode, "")
            if (result.isSuccess) {
                result.getOrThrow()
            } else {
                DanmakuSendResponse(0, result.exceptionOrNull()?.message ?: "发送失败")
            }
        } catch (e: Exception) {
            DanmakuSendResponse(0, e.message ?: "发送失败")
        }
    }
}

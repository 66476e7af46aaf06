/*
 * Turns one play address lookup into a sequence of states for a flow collector. It first emits a
 * loading state, then calls getPlayUrl on the shared ApiService and emits exactly one success or
 * one error. A thrown exception yields an error with only a message, while a failed Result also
 * passes on its exception as the cause.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.PlayResponse
import kotlinx.coroutines.flow.FlowCollector

class PlayUrlFlow(
    private val vodId: Int,
    private val episodeId: Int,
    private val sourceIndex: Int,
    private val quality: Int,
    private val sourceName: String
) {
    suspend fun collectInto(collector: FlowCollector<ApiResult<PlayResponse>>) {
        collector.emit(ApiLoadingResult())
        val result = try {
            ApiService.getInstance().getPlayUrl(vodId, episodeId, quality, sourceName)
        } catch (e: Exception) {
            Log.e("ApiRequest", "获取播放地址失败", e)
            collector.emit(ApiErrorResult(
                message = e.message ?: "获取播放地址失败"
            ))
            // Returning here is needed because result has no value once the call has thrown.
            return
        }
        result
            .onSuccess { response ->
                collector.emit(ApiSuccessResult(response, null))
            }
            .onFailure { e ->
                Log.e("ApiRequest", "获取播放地址失败", e)
                collector.emit(ApiErrorResult(
                    message = e.message ?: "获取播放地址失败",
                    cause = e
                ))
            }
    }
}

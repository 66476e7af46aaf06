/*
 * Builds a cold flow that, on each collection, first emits a loading state and then exactly one
 * success or error result for the given channel id and type. A thrown exception and a failed
 * Result are both logged and emitted as an error, with a fixed message used when the exception has
 * none.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.HomeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChannelListCollector(
    private val channelId: Int,
    private val channelType: String
) {
    operator fun invoke(): Flow<ApiResult<HomeResponse>> = flow {
        emit(ApiLoadingResult())
        val result = try {
            ApiService.getInstance().getHomeByChannel(channelId, channelType)
        } catch (e: Exception) {
            Log.e("ApiRequest", "获取频道数据失败", e)
            emit(ApiErrorResult(message = e.message ?: "获取频道数据失败"))
            // Ends the flow here so the fold below never runs.
            return@flow
        }
        result.fold(
            onSuccess = { response ->
                emit(ApiSuccessResult(response))
            },
            onFailure = { error ->
                Log.e("ApiRequest", "获取频道数据失败", error)
                emit(ApiErrorResult(message = error.message ?: "获取频道数据失败"))
            }
        )
    }
}

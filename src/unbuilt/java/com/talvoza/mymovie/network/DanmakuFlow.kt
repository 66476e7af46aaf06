package com.talvoza.mymovie.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取弹幕数据 Flow
 */
fun danmakuFlow(vodId: Int, episode: Int): Flow<ApiState> = flow {
    // Loading goes out first, before any result or error.
    emit(ApiLoading(null, null))
    try {
        val result = RankingViewModel.apiService.recordPlay(vodId, episode)
        result.fold(
            onSuccess = { response ->
                emit(ApiSuccess(response, null))
            },
            onFailure = { error ->
                android.util.Log.e("ApiRequest", "获取弹幕失败", error)
                emit(ApiError(error.message ?: "获取弹幕失败"))
            }
        )
    } catch (e: Exception) {
        // Thrown exceptions and failed Results end the same way: one ApiError, with fixed text
        // when the message is null.
        android.util.Log.e("ApiRequest", "获取弹幕失败", e)
        emit(ApiError(e.message ?: "获取弹幕失败"))
    }
}

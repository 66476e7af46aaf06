/*
 * Turns the danmaku fetch for one video episode into a cold flow: loading first, then one success
 * or error, with each collection calling the API anew.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.DanmakuResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取弹幕数据 Flow
 */
fun danmakuFlow(vodId: Int, episode: Int): Flow<ApiResult<DanmakuResponse>> = flow {
    emit(ApiLoadingResult())
    val result = try {
        ApiService.getInstance().getDanmaku(vodId, episode)
    } catch (e: Exception) {
        android.util.Log.e("ApiRequest", "获取弹幕失败", e)
        emit(ApiErrorResult(e.message ?: "获取弹幕失败"))
        return@flow
    }
    // Returned failures are logged and mapped like thrown ones, giving collectors one error shape
    // for both.
    result.fold(
        onSuccess = { response ->
            emit(ApiSuccessResult(response))
        },
        onFailure = { error ->
            android.util.Log.e("ApiRequest", "获取弹幕失败", error)
            emit(ApiErrorResult(error.message ?: "获取弹幕失败"))
        }
    )
}

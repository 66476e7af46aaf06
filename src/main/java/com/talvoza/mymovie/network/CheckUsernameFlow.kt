/*
 * Wraps the username availability check in a cold flow that emits a loading marker, then exactly
 * one success or error result.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.CheckUsernameResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 检测用户名是否可用 Flow
 */
fun checkUsernameFlow(username: String): Flow<ApiResult<CheckUsernameResponse>> = flow {
    emit(ApiLoadingResult())
    val result = try {
        ApiService.getInstance().checkUsername(username)
    } catch (e: Exception) {
        android.util.Log.e("ApiRequest", "检测用户名失败", e)
        emit(ApiErrorResult(e.message ?: "检测用户名失败"))
        // Ends the flow right after the error emitted for a thrown exception, so the fold below
        // never runs without a result.
        return@flow
    }
    result.fold(
        onSuccess = { response ->
            emit(ApiSuccessResult(response))
        },
        onFailure = { error ->
            android.util.Log.e("ApiRequest", "检测用户名失败", error)
            emit(ApiErrorResult(error.message ?: "检测用户名失败"))
        }
    )
}

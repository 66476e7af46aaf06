package com.talvoza.mymovie.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 检测用户名是否可用 Flow
 */
fun checkUsernameFlow(username: String): Flow<ApiState> = flow {
    // Loading is emitted before the request, so collectors always see it first.
    emit(ApiLoading(null, null))
    try {
        val result = RankingViewModel.apiService.checkUsername(username)
        result.fold(
            onSuccess = { response ->
                emit(ApiSuccess(response, null))
            },
            onFailure = { error ->
                android.util.Log.e("ApiRequest", "检测用户名失败", error)
                emit(ApiError(error.message ?: "检测用户名失败"))
            }
        )
    } catch (e: Exception) {
        // Thrown exceptions and failed Results both end as ApiError, with fixed text when the
        // message is null.
        android.util.Log.e("ApiRequest", "检测用户名失败", e)
        emit(ApiError(e.message ?: "检测用户名失败"))
    }
}

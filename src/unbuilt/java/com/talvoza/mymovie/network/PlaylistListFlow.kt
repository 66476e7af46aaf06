package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.PlaylistListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun playlistListFlow(page: Int, sortBy: String, category: String): Flow<ApiResult<PlaylistListResponse>> = flow {
    // Collectors always receive ApiErrorResult(null, null) first, before the request is made.
    emit(ApiErrorResult(null, null))
    try {
        // Page size is fixed at 20. A failed Result and a thrown exception both end as
        // ApiException with a fallback message.
        val result = apiRepository.getPlaylists(page, 20, sortBy, category)
        result.fold(
            onSuccess = { response: PlaylistListResponse ->
                emit(ApiLoadingResult(response, null))
            },
            onFailure = { error ->
                Log.e("ApiRequest", "获取片单失败", error)
                emit(ApiException(error.message ?: "获取片单失败"))
            }
        )
    } catch (e: Exception) {
        Log.e("ApiRequest", "获取片单失败", e)
        emit(ApiException(e.message ?: "获取片单失败"))
    }
}

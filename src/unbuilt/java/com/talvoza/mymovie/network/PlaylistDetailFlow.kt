package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.PlaylistDetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun playlistDetailFlow(playlistId: Int, page: Int): Flow<ApiResult<PlaylistDetailResponse>> = flow {
    // Collectors always receive ApiErrorResult(null, null) first, before the request is made.
    emit(ApiErrorResult(null, null))
    try {
        // Page size is fixed at 50. A failed Result and a thrown exception both end as
        // ApiException with a fallback message.
        val result = apiRepository.getPlaylistDetail(playlistId, page, 50)
        result.fold(
            onSuccess = { response: PlaylistDetailResponse ->
                emit(ApiLoadingResult(response, null))
            },
            onFailure = { error ->
                Log.e("ApiRequest", "获取片单详情失败", error)
                emit(ApiException(error.message ?: "获取片单详情失败"))
            }
        )
    } catch (e: Exception) {
        Log.e("ApiRequest", "获取片单详情失败", e)
        emit(ApiException(e.message ?: "获取片单详情失败"))
    }
}

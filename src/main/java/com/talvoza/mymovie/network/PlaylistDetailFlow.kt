/*
 * Wraps the playlist-detail request in a cold Flow that first emits a loading state and then one
 * success or error result.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.PlaylistDetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun playlistDetailFlow(playlistId: Int, page: Int): Flow<ApiResult<PlaylistDetailResponse>> = flow {
    emit(ApiLoadingResult())
    val result = try {
        // Page size is fixed at 50 for detail pages.
        ApiService.getInstance().getPlaylistDetail(playlistId, page, 50)
    } catch (e: Exception) {
        Log.e("ApiRequest", "获取片单详情失败", e)
        emit(ApiErrorResult(e.message ?: "获取片单详情失败"))
        // Returning ends the flow, so the fold below never runs after a thrown exception.
        return@flow
    }
    result.fold(
        onSuccess = { response: PlaylistDetailResponse ->
            emit(ApiSuccessResult(response))
        },
        onFailure = { error ->
            Log.e("ApiRequest", "获取片单详情失败", error)
            emit(ApiErrorResult(error.message ?: "获取片单详情失败"))
        }
    )
}

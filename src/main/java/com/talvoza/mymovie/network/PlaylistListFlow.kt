/*
 * Wraps the paged playlist listing in a cold Flow that first emits a loading state and then one
 * success or error result.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.PlaylistListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun playlistListFlow(page: Int, sortBy: String, category: String): Flow<ApiResult<PlaylistListResponse>> = flow {
    emit(ApiLoadingResult())
    val result = try {
        // Page size is fixed at 20, and sortBy and category pass through unchanged.
        ApiService.getInstance().getPlaylists(page, 20, sortBy, category)
    } catch (e: Exception) {
        Log.e("ApiRequest", "获取片单失败", e)
        emit(ApiErrorResult(e.message ?: "获取片单失败"))
        // Returning ends the flow, so the fold below never runs after a thrown exception.
        return@flow
    }
    result.fold(
        onSuccess = { response: PlaylistListResponse ->
            emit(ApiSuccessResult(response))
        },
        onFailure = { error ->
            Log.e("ApiRequest", "获取片单失败", error)
            emit(ApiErrorResult(error.message ?: "获取片单失败"))
        }
    )
}

/*
 * Fetches a ranking page as a Flow: after a loading state it requests movies sorted descending by
 * a period-specific key. It then repackages them as a HomeResponse with the results in
 * ranking_items.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.HomeData
import com.talvoza.mymovie.model.HomeResponse
import com.talvoza.mymovie.model.MovieListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取排行榜数据的 Flow
 */
fun rankingFlow(period: Int, page: Int): Flow<ApiResult<HomeResponse>> = flow {
    emit(ApiLoadingResult())
    val result = try {
        // Period 2 maps to play_week, 3 maps to play_month, and any other value, such as 0, 1 or
        // 7, maps to play_day.
        val sortBy = when (period) {
            2 -> "play_week"
            3 -> "play_month"
            else -> "play_day"
        }
        // Pages below 1 become 1, so page 0 requests page 1.
        val currentPage = if (page < 1) 1 else page
        ApiService.getInstance().requestOnIo(
            null,
            currentPage,
            mapOf("sort_by" to sortBy, "order" to "desc", "adult" to "0")
        )
    } catch (e: Exception) {
        Log.e("ApiRequest", "获取排行榜数据失败", e)
        emit(ApiErrorResult(e.message ?: "获取排行榜数据失败"))
        return@flow
    }
    result.fold(
        onSuccess = { movieResponse: MovieListResponse ->
            val results = movieResponse.data?.results ?: emptyList()
            val homeResponse = HomeResponse(movieResponse.code, movieResponse.message, HomeData(ranking_items = results))
            emit(ApiSuccessResult(homeResponse))
        },
        onFailure = { error ->
            Log.e("ApiRequest", "获取排行榜数据失败", error)
            emit(ApiErrorResult(error.message ?: "获取排行榜数据失败"))
        }
    )
}

package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.SearchHotResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HotSearchCollector {
    operator fun invoke(): Flow<ApiResult<SearchHotResponse>> = flow {
        // The first emission is empty and comes before the request runs.
        emit(ApiErrorResult(null, null))
        try {
            // Failure results and thrown exceptions both emit ApiError, with the fixed text when
            // no message exists.
            RankingViewModel.apiRepository.getSearchHot(20).fold(
                onSuccess = { response ->
                    emit(ApiLoadingResult(response, null))
                },
                onFailure = { error ->
                    Log.e("ApiRequest", "获取热门搜索失败", error)
                    emit(ApiError(message = error.message ?: "获取热门搜索失败"))
                }
            )
        } catch (e: Exception) {
            Log.e("ApiRequest", "获取热门搜索失败", e)
            emit(ApiError(message = e.message ?: "获取热门搜索失败"))
        }
    }
}

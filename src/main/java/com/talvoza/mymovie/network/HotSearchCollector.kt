/*
 * Builds a cold flow that emits a loading state and then one hot-search result. It passes 20 to
 * getSearchHot. A thrown exception and a failed Result are both logged and turned into an error
 * that carries the exception message or a fixed fallback.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.SearchHotResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HotSearchCollector {
    operator fun invoke(): Flow<ApiResult<SearchHotResponse>> = flow {
        emit(ApiLoadingResult())
        val result = try {
            ApiService.getInstance().getSearchHot(20)
        } catch (e: Exception) {
            Log.e("ApiRequest", "获取热门搜索失败", e)
            emit(ApiErrorResult(message = e.message ?: "获取热门搜索失败"))
            // Stops collection after the error so nothing else is emitted.
            return@flow
        }
        result.fold(
            onSuccess = { response ->
                emit(ApiSuccessResult(response))
            },
            onFailure = { error ->
                Log.e("ApiRequest", "获取热门搜索失败", error)
                emit(ApiErrorResult(message = error.message ?: "获取热门搜索失败"))
            }
        )
    }
}

/*
 * Runs a movie search for one page inside a Flow that emits a loading state and then one success
 * or error result.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.SearchResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchFlow(
    private val keyword: String,
    private val page: Int
) {
    operator fun invoke(): Flow<ApiResult<SearchResponse>> = flow {
        // 发送加载状态
        emit(ApiLoadingResult())
        
        val result = try {
            // The arguments go in as page and then keyword.
            ApiService.getInstance().search( page, keyword)
        } catch (e: Exception) {
            Log.e("ApiRequest", "搜索电影失败", e)
            emit(ApiErrorResult(e.message ?: "搜索电影失败"))
            // Returning here stops the flow after the error, so the exception path gives just two
            // emissions.
            return@flow
        }
        
        result.fold(
            onSuccess = { response ->
                emit(ApiSuccessResult(response))
            },
            onFailure = { e ->
                Log.e("ApiRequest", "搜索电影失败", e)
                emit(ApiErrorResult(e.message ?: "搜索电影失败"))
            }
        )
    }
}

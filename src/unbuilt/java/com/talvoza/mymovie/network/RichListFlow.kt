package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.RichListResponse
import kotlinx.coroutines.flow.FlowCollector

class RichListFlow() {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        // ApiErrorResult(null, null) always goes out before the request, ahead of any data or
        // error.
        collector.emit(ApiErrorResult(null, null))

        try {
            val result: Result<RichListResponse> = RankingViewModel.apiService.getRichList()
            // On success the list is wrapped in ApiLoadingResult; failures emit ApiException with
            // a fallback message.
            result.exceptionOrNull()?.let { e ->
                Log.e("ApiRequest", "获取富豪榜失败", e)
                collector.emit(ApiException(e.message ?: "获取富豪榜失败"))
            } ?: collector.emit(ApiLoadingResult(result.getOrThrow()))
        } catch (e: Exception) {
            Log.e("ApiRequest", "获取富豪榜失败", e)
            collector.emit(ApiException(e.message ?: "获取富豪榜失败"))
        }
    }
}

/*
 * Drives a flow collector for the rich list: it emits a loading state, awaits
 * ApiService.getRichList, then emits an error state or a success state.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.RichListResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

class RichListFlow() {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        collector.emit(ApiLoadingResult<RichListResponse>())

        try {
            val result: Result<RichListResponse> = ApiService.getInstance().getRichList()
            // The let returns Unit from emit, so the elvis branch runs only when the Result holds
            // no exception.
            result.exceptionOrNull()?.let { e ->
                Log.e("ApiRequest", "获取富豪榜失败", e)
                collector.emit(ApiErrorResult<RichListResponse>(e.message ?: "获取富豪榜失败"))
            } ?: collector.emit(ApiSuccessResult(result.getOrThrow()))
        } catch (e: CancellationException) {
            // Cancellation propagates instead of being emitted as an error.
            throw e
        } catch (e: Exception) {
            Log.e("ApiRequest", "获取富豪榜失败", e)
            collector.emit(ApiErrorResult<RichListResponse>(e.message ?: "获取富豪榜失败"))
        }
    }
}

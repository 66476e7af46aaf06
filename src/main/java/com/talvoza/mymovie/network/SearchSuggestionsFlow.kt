/*
 * Drives a flow collector for search suggestions on the given keyword. It emits a loading state
 * first, then calls ApiService.getSearchSuggestions with limit 8, then emits an error or success
 * state.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.SearchRelatedResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

class SearchSuggestionsFlow(
    private val keyword: String
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        collector.emit(ApiLoadingResult<SearchRelatedResponse>())

        try {
            // A failure returned inside the Result and an exception thrown by the call both become
            // an error state, carrying the exception's message or a fallback text.
            val result: Result<SearchRelatedResponse> = ApiService.getInstance().getSearchSuggestions(limit = 8, keyword = keyword)
            result.exceptionOrNull()?.let { e ->
                Log.e("ApiRequest", "获取搜索建议失败", e)
                collector.emit(ApiErrorResult<SearchRelatedResponse>(e.message ?: "获取搜索建议失败"))
            } ?: collector.emit(ApiSuccessResult(result.getOrThrow()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ApiRequest", "获取搜索建议失败", e)
            collector.emit(ApiErrorResult<SearchRelatedResponse>(e.message ?: "获取搜索建议失败"))
        }
    }
}

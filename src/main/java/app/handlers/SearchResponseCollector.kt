/*
 * Turns API result emissions into UI or view-model updates; kind chooses which. Loading results
 * are ignored in both modes. In search mode, each page is appended to the activity's results, the
 * next page number is set, and the empty, error or results view is chosen. isLoading is cleared on
 * every success or error. In home mode, page is compared with currentTypeId and used as the cache
 * key. Processed data is cached in memory and on disk, and it is applied only when it belongs to
 * the type currently shown.
 */
package app.handlers

import android.util.Log
import android.widget.Toast
import app.viewmodel.AppViewModel
import app.support.DataCacheManager
import com.talvoza.mymovie.model.HomeResponse
import com.talvoza.mymovie.model.SearchResponse
import com.talvoza.mymovie.network.ApiLoadingResult
import com.talvoza.mymovie.network.ApiErrorResult
import com.talvoza.mymovie.network.ApiSuccessResult
import com.talvoza.mymovie.ui.SearchResultActivity
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 collects search results into a SearchResultActivity; any other kind collects home data into an AppViewModel.
class SearchResponseCollector(private val target: Any, private val page: Int, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Loading emissions change nothing, so the spinner state the caller set stays as
                // it is.
                when (value) {
                    is ApiLoadingResult<*> -> Unit
                    else -> {
                        val activity = target as SearchResultActivity
                        when (value) {
                            is ApiSuccessResult<*> -> {
                                val searchResponse = value.value as SearchResponse?
                                if (searchResponse != null && searchResponse.code == 200) {
                                    val data = searchResponse.data
                                    // When data is null, the page is treated as empty.
                                    val list = data?.movies() ?: emptyList()
                                    // totalPages holds the next page to request. It is page + 1
                                    // while hasMore reports more, and stays at page otherwise. For
                                    // example, page 2 with more gives 3.
                                    activity.totalPages = if (data != null && data.hasMore(page, list.size)) page + 1 else page
                                    if (list.isNotEmpty()) {
                                        // New items are appended to the results, and the whole
                                        // accumulated list is passed to the adapter, not just this
                                        // page.
                                        activity.searchResults.addAll(list)
                                        activity.adapter.updateMovies(activity.searchResults)
                                        activity.showResults()
                                    } else if (activity.searchResults.isEmpty()) {
                                        activity.showEmpty()
                                    } else {
                                        activity.showResults()
                                        Toast.makeText(activity, "没有更多结果了", Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    Log.e(activity.TAG, "搜索失败: ${searchResponse?.message ?: "未知错误"}")
                                    // Without earlier results the failure takes over the screen;
                                    // otherwise the loaded results stay visible and a toast
                                    // reports the failure.
                                    if (activity.searchResults.isEmpty()) {
                                        activity.showError("搜索失败: ${searchResponse?.message ?: "未知错误"}")
                                    } else {
                                        activity.showResults()
                                        Toast.makeText(activity, "加载更多失败: ${searchResponse?.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                                    }
                                }
                                // isLoading is cleared after both success and error so that
                                // another page can be requested.
                                activity.isLoading = false
                            }
        
                            is ApiErrorResult<*> -> {
                                Log.e(activity.TAG, "搜索异常: ${value.message}")
                                // Transport errors follow the same split as a non-200 response:
                                // full error view only when nothing has been loaded yet.
                                if (activity.searchResults.isEmpty()) {
                                    activity.showError("搜索出错: ${value.message}")
                                } else {
                                    activity.showResults()
                                    Toast.makeText(activity, "加载更多时出错: ${value.message}", Toast.LENGTH_SHORT).show()
                                }
                                activity.isLoading = false
                            }
                        }
                    }
                }
            }
            else -> {
                when (value) {
                    is ApiLoadingResult<*> -> Unit
                    else -> {
                        val viewModel = target as AppViewModel
                        when (value) {
                            is ApiSuccessResult<*> -> {
                                val apiResponse = value.value as HomeResponse?
                                if (apiResponse != null) {
                                    // The processed form is what gets cached in memory under this
                                    // page. The raw response goes to the disk cache.
                                    val processed = AppViewModel.buildHomeResponse(viewModel, apiResponse)
                                    viewModel.typeCache[page] = processed
                                    // The disk entry is keyed per page and kept for 86400000 ms,
                                    // which is 24 hours.
                                    DataCacheManager.getInstance(viewModel.context).putCache("home_data_v2_$page", apiResponse as Any, 86400000L)
                                    // Responses for types the user is not viewing only fill the
                                    // caches, so a slow reply cannot replace what is on screen.
                                    if (viewModel.currentTypeId == page) {
                                        viewModel.loadTypeHomeData(processed)
                                    }
                                }
                                // isLoading is cleared for the current type even when the response
                                // is null.
                                if (viewModel.currentTypeId == page) {
                                    viewModel.isLoading.value = false
                                }
                                // This is called after every successful emission, including one
                                // with a null response.
                                viewModel.ensureAllTypesLoaded()
                            }
        
                            is ApiErrorResult<*> -> {
                                // The error is shown only when the current type has no cached
                                // data, so cached content stays visible after a failed refresh.
                                if (viewModel.currentTypeId == page && viewModel.typeCache[page] == null) {
                                    viewModel.typeData.value = value.message ?: "未知错误"
                                }
                                if (viewModel.currentTypeId == page) {
                                    viewModel.isLoading.value = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

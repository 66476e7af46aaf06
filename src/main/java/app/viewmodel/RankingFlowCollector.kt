/*
 * Applies each result of a ranking page request to RankingViewModel. A success with code 200
 * stores the rows, updates paging and caches the whole list, while any other result ends loading
 * and may post an error. The refresh flag picks between appending a next page and replacing the
 * list, and it also keeps next-page errors off the screen.
 */
package app.viewmodel

import app.support.AppSessionUtils
import com.talvoza.mymovie.model.HomeData
import com.talvoza.mymovie.model.HomeResponse
import com.talvoza.mymovie.network.ApiErrorResult
import com.talvoza.mymovie.network.ApiLoadingResult
import com.talvoza.mymovie.network.ApiResult
import com.talvoza.mymovie.network.ApiSuccessResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * RankingViewModel 的 FlowCollector 实现
 */
internal class RankingFlowCollector(
    private val refresh: Boolean,
    private val viewModel: RankingViewModel,
    private val page: Int,
    private val rankingType: Int
) : FlowCollector<ApiResult<HomeResponse?>> {

    override suspend fun emit(result: ApiResult<HomeResponse?>) {
        when (result) {
            // The flow's first item only says the request started.
            is ApiLoadingResult -> Unit

            is ApiSuccessResult -> {
                val response = result.value
                if (response != null && response.code == 200) {
                    val items = response.data.ranking_items ?: emptyList()
                    if (!refresh) {
                        viewModel.rankingItems.clear()
                    }
                    viewModel.rankingItems.addAll(items)
                    // currentPage advances only on a 200 response, so a next page that failed is
                    // requested again on the next load-more.
                    viewModel.currentPage = page

                    viewModel.rankingsMutable.postValue(viewModel.rankingItems.toList())
                    // A full page of 20 rows below page 3 allows more: page 2 with 20 rows gives
                    // true, while page 3, or 19 rows, gives false.
                    viewModel.hasMore.postValue(page < 3 && items.size >= 20)

                    // 缓存数据
                    val cacheResponse = HomeResponse(
                        code = 200,
                        message = response.message,
                        data = HomeData(
                            ranking_items = viewModel.rankingItems.toList()
                        )
                    )
                    // The cache keeps the whole accumulated list, not just this page, with a
                    // 30-minute value in milliseconds; loadRankingCoroutine works out the page
                    // count again from the list's size.
                    AppSessionUtils.getUserCache(viewModel.appContext)
                        .putCache("ranking_data_$rankingType", cacheResponse, 30 * 60 * 1000L)
                } else {
                    if (!refresh) {
                        viewModel.errorMessage.postValue(response?.message ?: "排行榜数据为空")
                        viewModel.hasMore.postValue(false)
                    } else {
                        viewModel.hasMore.postValue(false)
                    }
                }
                // Both flags are cleared, whichever one the caller raised.
                viewModel.loading.postValue(false)
                viewModel.loadingMore.postValue(false)
            }

            is ApiErrorResult -> {
                if (!refresh) {
                    viewModel.errorMessage.postValue(result.message ?: "未知错误")
                }
                viewModel.loading.postValue(false)
                viewModel.loadingMore.postValue(false)
            }
        }
    }
}

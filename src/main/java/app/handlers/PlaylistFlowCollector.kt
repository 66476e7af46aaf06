/*
 * Turns ApiResult emissions from a playlist request into screen or view-model state. In mode 0 the
 * target must be a PlaylistDetailActivity that lists one playlist's movies. In any other mode the
 * target must be a FeedViewModel holding a list of playlists. A success with code 200 updates
 * paging and appends items, or replaces them when reset is set. A non-200 response reports its
 * message. A failed request reports only when nothing is loaded yet. Loading results are ignored.
 */
package app.handlers

import android.view.View
import app.viewmodel.FeedViewModel
import com.talvoza.mymovie.model.PlaylistDetailResponse
import com.talvoza.mymovie.model.PlaylistListResponse
import com.talvoza.mymovie.network.ApiErrorResult
import com.talvoza.mymovie.network.ApiLoadingResult
import com.talvoza.mymovie.network.ApiResult
import com.talvoza.mymovie.network.ApiSuccessResult
import com.talvoza.mymovie.ui.PlaylistDetailActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The page value is used only when the response carries no page of its own.
 */
internal class PlaylistFlowCollector(
    private val target: Any?,
    private val page: Int,
    private val reset: Boolean,
    private val mode: Int,
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if mode 0 is paired with another target type.
                val activity = target as PlaylistDetailActivity
                when (value) {
                    is ApiSuccessResult<*> -> {
                        // A null payload falls into the failure branch below.
                        val response = value.data as PlaylistDetailResponse?
                        if (response != null && response.code == 200) {
                            val data = response.data
                            val playlist = data?.playlist
                            val title = playlist?.displayTitle()
                            // The title is replaced only when it is non-blank, so an earlier title
                            // stays otherwise.
                            if (!title.isNullOrBlank()) {
                                activity.titleView.text = playlist?.displayTitle()
                            }
                            val description = playlist?.displayDescription().orEmpty()
                            if (description.isBlank()) {
                                activity.descriptionView.visibility = View.GONE
                            } else {
                                activity.descriptionView.visibility = View.VISIBLE
                                activity.descriptionView.text = description
                            }
                            activity.countView.text = "共 ${data?.total ?: 0} 部"
                            activity.page = data?.page ?: page
                            // The last page is never below 1: a total_pages of 0 or null gives 1,
                            // and 5 gives 5.
                            activity.lastPage = data?.total_pages?.takeIf { it >= 1 } ?: 1
                            // Entries without a movie are dropped.
                            val movies = data?.items?.mapNotNull { it.movie } ?: emptyList()
                            val loaded = activity.items.apply {
                                // When reset is true, the list is cleared before the new page is
                                // added; otherwise movies accumulate.
                                if (reset) clear()
                                addAll(movies)
                            }
                            // The adapter receives the same mutable list object that
                            // activity.items holds.
                            activity.adapter.updateMovies(loaded)
                            activity.emptyView.visibility = if (loaded.isEmpty()) View.VISIBLE else View.GONE
                            activity.findViewById<View?>(2131362148)?.visibility = View.GONE
                            activity.finishLoading()
                        } else {
                            // A non-200 response shows the server message or a default text.
                            // finishLoading runs on both paths.
                            activity.showErrorState(response?.message ?: "获取片单详情失败")
                            activity.finishLoading()
                        }
                    }
                    is ApiErrorResult<*> -> {
                        // Once movies are loaded, a failed later page leaves them on screen and
                        // shows no error state.
                        if (activity.items.isEmpty()) {
                            activity.showErrorState(value.message ?: "获取片单详情失败")
                        }
                        activity.finishLoading()
                    }
                    is ApiLoadingResult<*> -> Unit
                }
            }
            else -> {
                val viewModel = target as FeedViewModel
                when (value) {
                    is ApiSuccessResult<*> -> {
                        val response = value.data as PlaylistListResponse?
                        if (response != null && response.code == 200) {
                            val playlists = response.data?.list ?: emptyList()
                            // nextPage gets total_pages, clamped to at least 1.
                            viewModel.nextPage = response.data?.total_pages?.takeIf { it >= 1 } ?: 1
                            viewModel.currentPage = response.data?.page ?: page
                            val next = viewModel.movies
                            if (reset) next.clear()
                            next.addAll(playlists)
                            // toList gives the LiveData a snapshot, so later changes to movies do
                            // not alter the published value.
                            viewModel.moviesData.value = next.toList()
                            viewModel.hasMoreData.value = next.isEmpty()
                            // All three loading and error flags are reset on every success,
                            // rejection and failure.
                            viewModel.loadingMore = false
                            viewModel.loadingData.value = false
                            viewModel.errorData.value = false
                        } else {
                            viewModel.refreshData.value = response?.message ?: "获取片单失败"
                            viewModel.loadingMore = false
                            viewModel.loadingData.value = false
                            viewModel.errorData.value = false
                        }
                    }
                    is ApiErrorResult<*> -> {
                        // As in mode 0, the message is posted only while no playlists are loaded.
                        if (viewModel.movies.isEmpty()) {
                            viewModel.refreshData.value = value.message ?: "获取片单失败"
                        }
                        viewModel.loadingMore = false
                        viewModel.loadingData.value = false
                        viewModel.errorData.value = false
                    }
                    is ApiLoadingResult<*> -> Unit
                }
            }
        }
    }
}

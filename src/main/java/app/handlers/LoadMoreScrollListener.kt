/*
 * Starts loading the next page when a list is scrolled down near its end. The screen is chosen by
 * mode: 0 is the drama list, 1 playlists, 2 requests, 3 playlist detail in a grid, and any other
 * value watch history. Each branch casts the stored activity and layout manager to the types it
 * expects, then checks that screen's own loading and paging state. It calls the screen's
 * append-style load once the visible end comes within four items of the item count, or six for the
 * grid.
 */
package app.handlers

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.ui.ChaseDramaActivity
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import com.talvoza.mymovie.ui.PlaylistDetailActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity

class LoadMoreScrollListener : RecyclerView.OnScrollListener {

    val mode: Int
    val activity: Any
    val layoutManager: Any

    constructor(activity: AppCompatActivity, layoutManager: LinearLayoutManager, mode: Int) : super() {
        this.mode = mode
        this.activity = activity
        this.layoutManager = layoutManager
    }

    /**
     * Takes untyped arguments, in the opposite order to the other constructor. Whatever is passed
     * must match the casts made for the chosen mode, or onScrolled throws ClassCastException.
     */
    constructor(layoutManager: Any, activity: Any, mode: Int) : super() {
        this.mode = mode
        this.layoutManager = layoutManager
        this.activity = activity
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a downward scroll (positive dy) can start a load, so scrolling up or a layout pass
        // with dy 0 never pages.
        if (dy <= 0) return
        when (mode) {
            0 -> {
                val screen = activity as ChaseDramaActivity
                val lm = this.layoutManager as LinearLayoutManager
                // This sum is one past the last visible position. Example: first visible 16 with 5
                // children gives 21. With 24 items the threshold is 20, so the load fires.
                val lastVisibleIndex = lm.childCount + lm.findFirstVisibleItemPosition()
                val totalItemCount = lm.itemCount

                // The drama list pages through its view model. It loads only while currentPage is
                // behind nextPage and no load, loading view or error view is active, and it asks
                // for currentPage + 1.
                if (screen.viewModel.currentPage < screen.viewModel.nextPage) {
                    if (lastVisibleIndex >= totalItemCount - 4) {
                        val isLoadingMore = screen.viewModel.loadingMore
                        val isLoading = screen.viewModel.loadingView.value == true
                        val isError = screen.viewModel.errorView.value == true
                        if (!isLoadingMore && !isLoading && !isError) {
                            val nextPage = screen.viewModel.currentPage + 1
                            if (nextPage <= screen.viewModel.nextPage) {
                                screen.viewModel.refresh(nextPage, false)
                            }
                        }
                    }
                }
            }
            1 -> {
                val screen = activity as MyPlaylistsActivity
                // Each screen branch checks its own loading flag and page counter before
                // measuring, so a screen on its last page never requests again.
                if (!screen.loading && screen.page < screen.lastPage) {
                    val lm = layoutManager as LinearLayoutManager
                    val lastVisibleIndex = lm.childCount + lm.findFirstVisibleItemPosition()
                    val total = lm.itemCount
                    val threshold = total - 4
                    if (lastVisibleIndex >= threshold) {
                        screen.loadPlaylists(false, false)
                    }
                }
            }
            2 -> {
                val screen = activity as MyRequestsActivity
                if (!screen.loading && screen.page < screen.lastPage) {
                    val lm = layoutManager as LinearLayoutManager
                    val visibleItemCount = lm.childCount
                    val totalItemCount = lm.itemCount
                    val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()

                    if (firstVisibleItemPosition + visibleItemCount >= totalItemCount - 4) {
                        screen.loadRequests(false, false)
                    }
                }
            }
            3 -> {
                val screen = activity as PlaylistDetailActivity
                if (!screen.loading && screen.page < screen.lastPage) {
                    val gridLayoutManager = layoutManager as GridLayoutManager
                    val visibleItemCount = gridLayoutManager.childCount
                    val totalItemCount = gridLayoutManager.itemCount
                    val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()
                    // The grid branch uses a margin of six items instead of four.
                    val threshold = totalItemCount - 6

                    if (firstVisibleItemPosition + visibleItemCount >= threshold) {
                        screen.loadDetails(false)
                    }
                }
            }
            else -> {
                val screen = activity as WatchHistoryActivity
                // Watch history pages on its hasMore flag rather than on page numbers.
                if (!screen.loading && screen.hasMore) {
                    val lm = layoutManager as LinearLayoutManager
                    val lastVisibleIndex = lm.childCount + lm.findFirstVisibleItemPosition()
                    val total = lm.itemCount
                    val threshold = total - 4
                    if (lastVisibleIndex >= threshold) {
                        screen.loadHistory(false, false)
                    }
                }
            }
        }
    }
}

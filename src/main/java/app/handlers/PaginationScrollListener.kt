/*
 * Starts loading the next page when a RecyclerView is scrolled downward close to its end, and kind
 * decides which of two screens it serves. Kind 1 casts target to SearchResultActivity, reads its
 * isLoading, currentPage, totalPages and currentKeyword, and then calls loadResults without
 * resetting the adapter. Kind 0 casts target to MovieInteractionHandler and calls loadComments in
 * append mode. Any other kind does nothing.
 */
package app.handlers

import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvoza.mymovie.ui.SearchResultActivity

/** Scroll listener; [kind] selects the list it serves. */
class PaginationScrollListener(
    val kind: Int,
    val target: Any,
) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: kotlin.Int, dy: kotlin.Int) {
        when (kind) {
            1 -> { val ctx = target as SearchResultActivity

                // Only downward scrolls are checked, so upward scrolls and layout passes with dy
                // of 0 never start a load.
                if (dy > 0) {
                    // This hard cast requires a GridLayoutManager, and any other manager type
                    // throws ClassCastException here.
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                    val visibleThreshold = 6

                    // Example: 8 children shown from position 20 of 32 items gives 28 ≥ 26, so
                    // page currentPage + 1 loads while isLoading is false and currentPage <
                    // totalPages.
                    if (!ctx.isLoading && ctx.currentPage < ctx.totalPages &&
                        (visibleItemCount + pastVisibleItems) >= (totalItemCount - visibleThreshold) &&
                        !ctx.isLoading && ctx.currentPage < ctx.totalPages) {

                        Toast.makeText(ctx, "正在加载更多...", Toast.LENGTH_SHORT).show()
                        ctx.loadResults(ctx.currentPage + 1, ctx.currentKeyword, resetAdapter = false)
                    }
                }
            }
            0 -> { val ctx = target as MovieInteractionHandler
                if (dy > 0) {
                    // 向下滚动
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        val lastVisibleItem = it.findLastVisibleItemPosition()
                        // The total comes from the adapter's own item list, not from the layout
                        // manager. Example: with 20 comments, a last visible position of 17 meets
                        // 17 ≥ 20 − 3, so the next comments are appended.
                        val totalItemCount = ctx.commentAdapter.items.size
                        val visibleThreshold = 3 // 提前3项触发加载

                        // 当滚动到接近底部时加载更多
                        if (lastVisibleItem >= totalItemCount - visibleThreshold) {
                            ctx.loadComments(append = true)
                        }
                    }
                }
            }
            // Other kinds were the RecyclerView library's own fast-scroller update, which the
            // library does itself.
            else -> {}
        }
        return kotlin.Unit
    }
}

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

                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                    val visibleThreshold = 6

                    // Example: 8 children shown from position 20 of 32 items gives 28 ≥ 26, so
                    // page currentPage + 1 loads while searching is false and currentPage <
                    // pageSize.
                    if (!ctx.searching && ctx.currentPage < ctx.pageSize &&
                        (visibleItemCount + pastVisibleItems) >= (totalItemCount - visibleThreshold) &&
                        !ctx.searching && ctx.currentPage < ctx.pageSize) {

                        Toast.makeText(ctx, "正在加载更多...", Toast.LENGTH_SHORT).show()
                        ctx.loadResults(ctx.currentPage + 1, ctx.currentQuery, resetAdapter = false)
                    }
                }
            }
            0 -> { val ctx = target as DetailController
                if (dy > 0) {
                    // 向下滚动
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        val lastVisibleItem = it.findLastVisibleItemPosition()
                        // The threshold counts adapter comments, not layout items; with 20
                        // comments, loading starts once position 17 is visible.
                        val totalItemCount = ctx.commentAdapter.comments.size
                        val visibleThreshold = 3 // 提前3项触发加载

                        // 当滚动到接近底部时加载更多
                        if (lastVisibleItem >= totalItemCount - visibleThreshold) {
                            ctx.loadComments(loadMore = true)
                        }
                    }
                }
            }
            else -> {
                val horizontalScrollOffset: Int = recyclerView.computeHorizontalScrollOffset()
                val verticalScrollOffset: Int = recyclerView.computeVerticalScrollOffset()
                val scroller = target as androidx.recyclerview.widget.z_2
                val verticalScrollRange: Int = scroller.s.computeVerticalScrollRange()
                val height = scroller.r
                val minimumRange = scroller.a
                // t is true only when the range exceeds r and r is at least a; u applies the same
                // test to q.
                scroller.t = verticalScrollRange - height > 0 && height >= minimumRange
                val horizontalScrollRange: Int = scroller.s.computeHorizontalScrollRange()
                val width = scroller.q
                scroller.u = horizontalScrollRange - width > 0 && width >= minimumRange
                if (!scroller.t && !scroller.u) {
                    // d(0) is called only when neither t nor u holds and v is not already 0.
                    if (scroller.v != 0) {
                        scroller.d(0)
                    }
                } else {
                    // 计算滚动条滑块的位置和尺寸
                    if (scroller.t) {
                        val size = height.toFloat()
                        // Example: r = 1000, range 4000, offset 0 gives l = (500 + 0) × 1000 /
                        // 4000 = 125 and k = min(1000, 1000000 / 4000) = 250.
                        scroller.l = ((size / 2.0f + verticalScrollOffset) * size / verticalScrollRange).toInt()
                        scroller.k = minOf(height, height * height / verticalScrollRange)
                    }
                    if (scroller.u) {
                        val size = width.toFloat()
                        scroller.o = ((size / 2.0f + horizontalScrollOffset) * size / horizontalScrollRange).toInt()
                        scroller.n = minOf(width, width * width / horizontalScrollRange)
                    }
                    // d(1) is called only when v is 0 or 1; other values of v are left as they
                    // are.
                    if (scroller.v == 0 || scroller.v == 1) {
                        scroller.d(1)
                    }
                }
            }
        }
        return kotlin.Unit
    }
}

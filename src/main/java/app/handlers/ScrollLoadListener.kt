/*
 * Starts the next page load when a scroll view nears its bottom. Kind 0 serves FilterActivity and
 * any other kind serves RankingActivity. Both measure the pixels of content left below the visible
 * area and load only while scrolling down within 200 dp of the end. Each branch then checks its
 * own loading and has-more state so a page is not requested twice.
 */
package app.handlers

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.talvoza.mymovie.ui.FilterActivity
import com.talvoza.mymovie.ui.RankingActivity
import kotlinx.coroutines.launch
import app.viewmodel.loadMoreRankingCoroutine

class ScrollLoadListener(
    private val _kind: Int,
    private val _host: AppCompatActivity
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (_kind) {
        0 -> {
            val ref = _host as FilterActivity
            val scrollView = ref.binding.scrollView
            // Unlike the ranking branch, this assumes the scroll view has a child. It reads that
            // child's height without a null check.
            val contentHeight = scrollView.getChildAt(0).height
            val scrollViewHeight = scrollView.height
            // For example, content 3000 px, scrollY 1800 and view height 800 leave 400 px below
            // the viewport.
            val remaining = contentHeight - scrollY - scrollViewHeight
            // 200 dp in pixels. On a density-3 screen this is 600, so the 400 px in the example
            // above triggers a load.
            val threshold = ref.resources.displayMetrics.density.times(200)
            if (remaining <= threshold &&
                scrollY > oldScrollY &&
                !ref.isLoading &&
                ref.hasMore
            ) {
                ref.loadMovies(ref.page + 1, false)
            }
        }
        else -> {
            val ref = _host as RankingActivity
            // A destroyed activity or rich mode turns off paging.
            if (ref.destroyed || ref.isRichMode) return
            val scrollView = ref.binding.scrollView
            // With no child there is nothing to measure, so the method returns.
            val contentHeight = scrollView.getChildAt(0)?.height ?: return
            val scrollViewHeight = scrollView.height
            val remaining = contentHeight - scrollY - scrollViewHeight
            val threshold = ref.resources.displayMetrics.density.times(200)
            if (remaining <= threshold && scrollY > oldScrollY) {
                val vm = ref.viewModel
                // Paging waits until the first rankings have loaded, then skips while any load,
                // load-more or pull-to-refresh is active or no pages remain.
                if (vm.rankings.value == null) return
                if (vm.loading.value == true) return
                if (vm.loadingMore.value == true) return
                if (ref.binding.swipeRefreshLayout.isRefreshing) return
                if (vm.hasMore.value != true) return
                // Paging stops at page 3. Setting hasMore to false makes the hasMore check above
                // end every later scroll early.
                if (vm.currentPage >= 3) {
                    vm.hasMore.value = false
                    return
                }
                vm.viewModelScope.launch { vm.loadMoreRankingCoroutine() }
            }
        }
    }
    }
}

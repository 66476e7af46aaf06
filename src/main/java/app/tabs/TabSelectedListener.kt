/*
 * Casts the held activity to the screen that kind names and turns the selected tab position into
 * that screen's state. On home that state is a category id, on the detail screen a tab index, and
 * on ranking a ranking tid. Unselecting a tab only clears the bold text for kinds 2 and 3. Kind 1
 * never changes the bold text, and reselecting a tab does nothing for any kind.
 */
package app.tabs

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.ui.MovieDetailActivity
import com.talvoza.mymovie.ui.RankingActivity

/**
 * Tab selection of three screens, by kind: 1 home categories (MainActivity), 2 detail intro /
 * comments (MovieDetailActivity), 3 ranking periods (RankingActivity).
 */
class TabSelectedListener(private val activity: Any, private val kind: Int) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            1 -> {
                // Throws ClassCastException if kind and activity do not match; the same holds for
                // the other branches.
                val main = activity as MainActivity
                // The tab's position indexes the category list the tabs were built from.
                val typeId = main.apiViewModel.typeListView.value
                    ?.getOrNull(tab.position)?.id?.toIntOrNull() ?: return
                main.currentPage = typeId
                main.apiViewModel.loadType(typeId, false)
            }
            2 -> {
                val detail = activity as MovieDetailActivity
                MovieDetailActivity.setTabBold(tab, true)
                detail.onDetailTabSelected(tab.position)
            }
            else -> {
                val ranking = activity as RankingActivity
                // An out-of-range position returns before the tab is made bold, so nothing
                // changes.
                val item = ranking.viewModel.rankingTypes.value?.getOrNull(tab.position) ?: return
                setBold(tab, true)
                // The tid is stored before the visibility update and reload that follow.
                ranking.rankingMode = item.tid
                ranking.updateListVisibility()
                ranking.loadRankings(false)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        when (kind) {
            2 -> MovieDetailActivity.setTabBold(tab, false)
            3 -> setBold(tab, false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Only the first child of the tab's view is checked; if it is not a TextView the tab keeps its
     * typeface.
     */
    private fun setBold(tab: TabLayout.Tab, bold: Boolean) {
        val tabView = tab.view.getChildAt(0)
        if (tabView is TextView) {
            tabView.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}

/*
 * Reacts to taps on the sort tabs of the drama list. The tab position picks a SortOrder, and a
 * position past the end falls back to LATEST. The list then jumps to the top, and the view model
 * reloads page 1 unless that order is already active with movies loaded.
 */
package app.handlers

import app.viewmodel.SortOrder
import com.google.android.material.tabs.TabLayout
import com.talvoza.mymovie.databinding.ActivityChaseDramaBinding
import com.talvoza.mymovie.ui.ChaseDramaActivity
import kotlin.enums.EnumEntries

class ChaseDramaTabListener(
    val sortMapping: EnumEntries<SortOrder>,
    val activity: ChaseDramaActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        val targetSortOrder = sortMapping.getOrNull(tab.position) ?: SortOrder.LATEST
        val binding1: ActivityChaseDramaBinding = activity.binding
        binding1.playlistRecyclerView.scrollToPosition(0)
        val viewModel = activity.viewModel
        if (viewModel.sortOrder == targetSortOrder && viewModel.movies.isNotEmpty()) {
            return
        }
        viewModel.sortOrder = targetSortOrder
        viewModel.refresh(1, true)
    }
}

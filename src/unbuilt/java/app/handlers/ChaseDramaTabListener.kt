package app.handlers

import app.collections.CollectionUtils
import app.enums.EnumEntryList
import app.tabs.TabEntry
import app.tabs.TabSelectionListener
import app.viewmodel.SortOrder
import com.talvoza.mymovie.databinding.ActivityChaseDramaBinding
import com.talvoza.mymovie.ui.ChaseDramaActivity

class ChaseDramaTabListener(
    val sortMapping: EnumEntryList,
    val activity: ChaseDramaActivity
) : TabSelectionListener {

    override fun onTabUnselected(tab: TabEntry) {}

    override fun onTabReselected(tab: TabEntry) {}

    override fun onTabSelected(tab: TabEntry) {
        // An out-of-range or null mapping falls back to LATEST.
        val targetSortOrder = CollectionUtils.getOrNull(tab.position, sortMapping) as SortOrder? ?: SortOrder.LATEST
        val binding1: ActivityChaseDramaBinding = activity.binding
        binding1.playlistRecyclerView.g0(0)
        val viewModel = activity.viewModel
        // The reload to page 1 is skipped when the order is unchanged and movies are already
        // loaded.
        if (viewModel.sortOrder == targetSortOrder && viewModel.movies.isNotEmpty()) {
            return
        }
        viewModel.sortOrder = targetSortOrder
        viewModel.refresh(1, true)
    }
}

package app.callbacks2

import android.net.Uri
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.handlers.RankingRefreshTask
import app.player.PlayerController

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.ui.ChaseDramaActivity
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import com.talvoza.mymovie.ui.PlaylistDetailActivity
import com.talvoza.mymovie.ui.RankingActivity
import com.talvoza.mymovie.ui.UserCenterActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity
import com.shuyu.gsyvideoplayer.listener.LockClickListener

import kotlinx.coroutines.launch

// Shared implementation of several single-method callbacks; [kind] selects the action
// for methods that more than one caller uses, and [target] is the object it acts on.
// The media3, Guava, Jetty and item-mapper interfaces R8 merged into this class call library internals; not kept here.
class DispatchingCallback(
    val kind: Int,
    val target: Any,
) : SwipeRefreshLayout.OnRefreshListener,
    LockClickListener,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Each kind expects a matching target type; a mismatched pair throws ClassCastException on the
     * cast.
     */
    override fun onRefresh() {
        val self = target
        when (kind) {
            1 -> {
                val activity = self as MainActivity
                activity.apiViewModel.loadType(activity.currentPage, true)
            }
            5 -> {
                val activity = self as ChaseDramaActivity
                val viewModel = activity.viewModel
                val sortOrder = viewModel.sortOrder
                viewModel.sortOrder = sortOrder
                // Reloads from page 1 with the sort order unchanged; the true flag is passed on
                // every refresh path here.
                viewModel.refresh(1, true)
            }
            7 -> {
                val activity = self as MyPlaylistsActivity
                activity.loadPlaylists(true, false)
            }
            8 -> {
                val activity = self as MyRequestsActivity
                activity.loadRequests(true, false)
            }
            9 -> {
                (self as PlaylistDetailActivity).loadDetails(true)
            }
            10 -> {
                val activity = self as RankingActivity

                // Runs on the activity's lifecycleScope, so the work is cancelled once the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    RankingRefreshTask(activity).run()
                }
            }
            11 -> {
                (self as UserCenterActivity).refreshData(true)
            }
            else -> {
                // Every kind not matched above, including any unlisted value, lands here, so
                // target must be a WatchHistoryActivity.
                val activity = self as WatchHistoryActivity
                activity.loadHistory(true, false)
            }
        }
    }

    /**
     * Episode pages of the selector (kind 2: 50 a page) and of the picker (kind 6: 100 a page) are
     * labelled with the range of episodes they hold.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val perPage = if (kind == 2) 50 else 100
        val total = if (kind == 2) (target as app.ui.list.Sequence).episodeCount else (target as app.adapters.EpisodePagerAdapter).episodeCount
        tab.text = "${position * perPage + 1}-${minOf((position + 1) * perPage, total)}"
    }

    /**
     * Locking disables orientation changes and unlocking enables them again; nothing happens when
     * orientationUtils is null.
     */
    override fun onClick(
        view: View,
        lock: Boolean,
    ) {
        (target as PlayerController).orientationUtils?.setEnable(!lock)
    }
}

/*
 * Feeds a ViewPager2 with episode-list pages. The page count is the episode count rounded up to
 * whole hundreds. Each page fragment receives its own episode range, the current episode and the
 * VIP lock index as arguments, and shares the same selection callback.
 */
package app.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.handlers.EpisodeListFragment

/**
 * Pages of the episode picker: one EpisodeListFragment per 100 episodes. For example, 250 episodes
 * give pages 1-100, 101-200 and 201-250. A tapped episode index goes to [onEpisodeSelected].
 */
class EpisodePagerAdapter(
    activity: FragmentActivity,
    val episodeCount: Int,
    private val currentEpisode: Int,
    private val vipLockedFromIndex: Int,
    private val onEpisodeSelected: (Any?) -> Unit
) : FragmentStateAdapter(activity) {

    /**
     * Rounds up: 100 episodes give 1 page, 101 give 2, and 0 episodes give no pages.
     */
    override fun getItemCount(): Int = (episodeCount + 99) / 100

    override fun createFragment(position: Int): Fragment {
        val start = position * 100
        return EpisodeListFragment().apply {
            arguments = Bundle().apply {
                putInt("start_episode", start)
                // The last page stops at episodeCount. For 250 episodes, position 2 gets start 200
                // and end 250.
                putInt("end_episode", minOf(start + 100, episodeCount))
                putInt("current_episode", currentEpisode)
                putInt("vip_locked_from_index", vipLockedFromIndex)
            }
            adapter = onEpisodeSelected
        }
    }
}

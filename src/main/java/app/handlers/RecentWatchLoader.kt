/*
 * Fills the user center's recent-watch section with up to 12 records. It prefers the server list
 * and falls back to the local watch history. The server is asked only when the user_info
 * preferences hold both a positive user_id and a non-empty token. Exceptions from either source
 * become null or an empty list, and the section is hidden when no records remain.
 */
package app.handlers

import android.content.Context
import androidx.core.view.isVisible
import app.support.AppSessionUtils
import com.talvoza.mymovie.ui.UserCenterActivity

internal class RecentWatchLoader(
    private val activity: UserCenterActivity,
) {

    suspend fun load() {
        val userPrefs = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        val userId = userPrefs.getInt("user_id", 0)
        val token = userPrefs.getString("token", "").orEmpty()

        val serverList = if (userId > 0 && token.isNotEmpty()) {
            runCatching {
                // Each of these cases ends as an empty list, which sends the code to the local
                // fallback: a failed call, null data, or every entry having a movieId of 0 or
                // less.
                activity.apiService.getRecentWatch(limit = 12)
                    .getOrNull()
                    ?.data
                    .orEmpty()
                    .map { it.toWatchHistory() }
                    .filter { it.movieId > 0 }
            }.getOrNull()
        } else {
            null
        }

        // Fall back to the locally stored history when the server gives nothing.
        val records = if (serverList.isNullOrEmpty()) {
            runCatching {
                AppSessionUtils.getWatchHistoryManager(activity)
                    .getHistoryList()
                    .take(12)
            }.getOrDefault(emptyList())
        } else {
            serverList
        }

        if (records.isEmpty()) {
            activity.sectionRecentWatch.isVisible = false
        } else {
            activity.sectionRecentWatch.isVisible = true
            activity.recentWatchAdapter.items = records
            activity.recentWatchAdapter.notifyDataSetChanged()
        }
    }
}

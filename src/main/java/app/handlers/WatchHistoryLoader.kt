/*
 * Loads one page of server watch history into the activity's list, either replacing it or
 * appending to it. Records are cleaned into rows, then paging state is updated and the adapter
 * refreshed. Server errors show a full message when the list is empty and a toast otherwise. An
 * expired session wipes stored user data and switches to local history.
 */
package app.handlers

import android.view.View
import app.text.TextFormatter
import app.support.AppSessionUtils
import app.ui.list.WatchHistoryRow
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.WatchTimeRecentItem
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.WatchHistoryActivity

class WatchHistoryLoader(
    private val activity: WatchHistoryActivity,
    private val page: Int,
    private val reset: Boolean
) {
    suspend fun load() {
        // Pages are requested 20 records at a time.
        val result = this.activity.apiClient.getWatchHistory(this.page, 20)
        val defaultMessage = "获取观看历史失败"
        result.onSuccess { response ->
            val data = response.data
            if (response.isSuccess && data != null) {
                val records = data.records ?: emptyList<WatchTimeRecentItem>()
                // Records whose vodId is 0 or negative are dropped.
                val mapped = records.filter { it.vodId > 0 }.map { r ->
                    val vodId = r.vodId
                    // Episode is kept 1-based, with values below 1 raised to 1.
                    val episode = if (r.episode < 1) 1 else r.episode
                    var name = r.vod?.name
                    if (name.isNullOrBlank()) {
                        // A blank or missing title becomes a placeholder that contains the vodId.
                        name = "影片 #${r.vodId}"
                    }
                    val pic = r.vod?.pic ?: ""
                    // Missing or unparseable times become 0
                    val updateTime = r.updateTime?.let { time ->
                        runCatching { WatchHistoryRow.DATE_FORMAT.parse(time)?.time }.getOrNull()
                    } ?: 0L
                    WatchHistoryRow(vodId, episode, name, pic, r.position, updateTime, 0)
                }
                // The server's page number is used when it is positive; otherwise the page that
                // was requested is kept.
                this.activity.page = if (data.page > 0) data.page else this.page
                this.activity.totalCount = data.total
                val items = this.activity.items
                // A reset clears the list so the new page replaces it instead of being appended.
                if (this.reset) {
                    items.clear()
                }
                items.addAll(mapped)
                // More pages exist while the list is below the total and this page was non-empty.
                // For example, 40 of 45 gives true, while an empty page stops paging even if the
                // total is not reached.
                this.activity.hasMore = items.size < this.activity.totalCount && !mapped.isEmpty()
                this.activity.loaded = true
                this.activity.refreshAdapter()
                this.activity.findViewById<View>(R.id.errorLayout)?.visibility = View.GONE
                this.activity.finishLoading()
            } else {
                if (this.activity.items.isEmpty()) {
                    WatchHistoryActivity.showEmptyMessage(this.activity, response.message ?: defaultMessage)
                } else {
                    this.activity.showToast(response.message ?: defaultMessage)
                }
                this.activity.finishLoading()
            }
        }.onFailure { th ->
            if (th is SessionExpiredException) {
                // Stored user info is removed from both preferences and the user cache before
                // local history loads.
                this.activity.getSharedPreferences("user_info", 0).edit().clear().apply()
                AppSessionUtils.getUserCache(this.activity).removeCache("user_info")
                this.activity.showToast("登录已失效，已切换为本地记录")
                this.activity.loadLocalHistory()
            } else {
                TextFormatter.logError("加载观看历史失败: ", th.message, "WatchHistoryActivity")
                // With nothing on screen, the error replaces the list view; otherwise a toast
                // keeps the rows already shown.
                if (this.activity.items.isEmpty()) {
                    WatchHistoryActivity.showEmptyMessage(this.activity, th.message ?: defaultMessage)
                } else {
                    this.activity.showToast(th.message ?: "网络异常")
                }
                this.activity.finishLoading()
            }
        }
    }
}

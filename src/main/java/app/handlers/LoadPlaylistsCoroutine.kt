/*
 * Fetches one page of the user's playlists and copies the result into MyPlaylistsActivity's paging
 * fields, item list, adapter and views. A refresh replaces the list, and any other load appends to
 * it. Errors are shown as a full error state only when nothing is listed yet, and as a toast
 * otherwise. An expired session logs the user out and redirects to login. Every other outcome ends
 * with finishLoading.
 */
package app.handlers

import android.view.View
import app.text.TextFormatter
import app.support.AppSessionUtils
import com.talvoza.mymovie.R
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.MyPlaylistsActivity

class LoadPlaylistsCoroutine(
    private val activity: MyPlaylistsActivity,
    private val page: Int,
    private val refresh: Boolean
) {
    suspend fun run() {
        // Pages are requested 20 items at a time.
        val response = activity.api.getMyPlaylists(page, 20).getOrElse { e ->
            handleFailure(e)
            return
        }

        val data = response.data
        if (response.code == 200 && data != null) {
            // Falls back to the requested page when the server reports 0 or less, so page 3 with
            // data.page 0 sets page 3.
            activity.page = if (data.page > 0) data.page else page
            // Clamped so that lastPage is at least 1, even when total_pages is 0.
            activity.lastPage = if (data.total_pages < 1) 1 else data.total_pages
            activity.totalCount = data.total
            // Only a refresh clears the list, so page loads accumulate items.
            if (refresh) activity.items.clear()
            activity.items.addAll(data.list ?: emptyList())
            activity.ready = true
            // The adapter gets its own copy, so later changes to items don't reach it until this
            // runs again.
            activity.adapter.data = ArrayList(activity.items)
            activity.adapter.notifyDataSetChanged()

            val empty = activity.items.isEmpty()
            activity.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            activity.tvSummary.visibility = if (empty) View.GONE else View.VISIBLE
            // Shows the larger of the two counts, so total 0 with 5 loaded items reads 5.
            activity.tvSummary.text = "共 ${maxOf(activity.totalCount, activity.items.size.toLong())} 个片单"
            activity.findViewById<View>(R.id.layout_error)?.visibility = View.GONE
            activity.finishLoading()
        } else {
            if (activity.items.isEmpty()) {
                activity.showErrorState(response.message ?: "获取片单失败")
            } else {
                activity.showToast(response.message ?: "获取片单失败")
            }
            activity.finishLoading()
        }
    }

    private fun handleFailure(e: Throwable) {
        // This branch skips finishLoading because the activity is left for the login screen.
        if (e is SessionExpiredException) {
            AppSessionUtils.logout(activity)
            AppSessionUtils.redirectToLoginDefault(activity, "登录已失效，请重新登录")
        } else {
            TextFormatter.logError("加载我的片单失败: ", e.message, "MyPlaylistsActivity")
            if (activity.items.isEmpty()) {
                activity.showErrorState(e.message ?: "获取片单失败")
            } else {
                activity.showToast(e.message ?: "网络异常")
            }
            activity.finishLoading()
        }
    }
}

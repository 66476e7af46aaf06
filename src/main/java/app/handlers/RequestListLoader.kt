/*
 * Loads one page of 20 requests and either replaces or appends to the activity's items, then
 * updates the paging counters, adapter and summary. A failed response or an exception shows a full
 * error state while the list is empty and a toast otherwise. Every path except an expired session
 * ends with finishLoading.
 */
package app.handlers

import android.view.View
import com.talvoza.mymovie.R
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.MyRequestsActivity
import app.text.TextFormatter
import app.support.AppSessionUtils

class RequestListLoader(private val activity: MyRequestsActivity, private val page: Int, private val reset: Boolean) {
        suspend fun load() {
            val result = activity.api.getRequestList(page, 20)
            result.onSuccess {
                val payload = it.data
                if (it.isSuccess && payload != null) {
                    // A server page of 0 or less keeps the requested page, e.g. payload.page 0
                    // with page 3 stores 3.
                    activity.page = if (payload.page > 0) payload.page else page
                    // Kept at least 1 so an empty result still counts as one page.
                    activity.lastPage = payload.totalPages.coerceAtLeast(1)
                    activity.totalCount = payload.total
                    if (reset) activity.items.clear()
                    activity.items.addAll(payload.list.orEmpty())
                    activity.ready = true
                    // Submits a copy so the adapter never holds the same list object that later
                    // clear or addAll calls change.
                    activity.adapter.submitList(activity.items.toList())
                    activity.updateSummary()
                    activity.findViewById<View>(R.id.layout_error)?.visibility = View.GONE
                    activity.finishLoading()
                } else {
                    if (activity.items.isEmpty()) {
                        activity.showErrorState(it.message ?: "获取求片列表失败")
                    } else {
                        activity.showToast(it.message ?: "获取求片列表失败")
                    }
                    activity.finishLoading()
                }
            }
            result.onFailure { throwable ->
                if (throwable is SessionExpiredException) {
                    AppSessionUtils.logout(activity)
                    AppSessionUtils.redirectToLoginDefault(activity, "登录已失效，请重新登录")
                    return@onFailure
                }
                TextFormatter.logError("加载求片列表失败: ", throwable.message, "MyRequestsActivity")
                if (activity.items.isEmpty()) {
                    activity.showErrorState(throwable.message ?: "获取求片列表失败")
                } else {
                    activity.showToast(throwable.message ?: "网络异常")
                }
                activity.finishLoading()
            }
        }
    }

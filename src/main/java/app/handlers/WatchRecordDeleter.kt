/*
 * Deletes one watch record on the server, then removes it from the local store and from the list.
 * An expired session logs the user out and redirects to login.
 */
package app.handlers

import app.support.AppSessionUtils
import app.support.WatchHistoryManager
import app.support.LoadingDialog
import app.ui.list.WatchHistoryRow
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.WatchHistoryActivity

class WatchRecordDeleter(
    private val activity: WatchHistoryActivity,
    private val row: WatchHistoryRow,
    private val loadingHandle: LoadingDialog,
    private val historyStore: WatchHistoryManager
) {
    suspend fun run() {
        val result = this.activity.apiClient.deleteWatchRecord(this.row.vodId, this.row.episode)
        // The loading dialog is dismissed before any branch, so it closes on success and on
        // failure.
        this.loadingHandle.dismiss()
        result.getOrNull()?.let {
            if (!it.isSuccess) {
                this.activity.showToast(it.message ?: "删除失败")
            } else {
                // Removing the local copy is best effort; failures are ignored
                runCatching { this.historyStore.removeRecord(this.row.vodId, this.row.episode - 1, this.row.sourceIndex) }
                // The row leaves the list only after the server confirms the deletion.
                this.activity.removeItem(this.row)
                this.activity.showToast("已删除")
            }
        }
        result.exceptionOrNull()?.let {
            if (it is SessionExpiredException) {
                // Logout runs before the redirect, so the login screen starts without the old
                // session.
                AppSessionUtils.logout(this.activity)
                AppSessionUtils.redirectToLogin(this.activity, "登录已失效，请重新登录", false)
            } else {
                this.activity.showToast(it.message ?: "网络异常")
            }
        }
    }
}

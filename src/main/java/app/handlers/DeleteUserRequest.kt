/*
 * Deletes one request through the api and, when the server reports success, removes it from both
 * items and the adapter's row list, lowers totalCount and refreshes the summary. A rejected or
 * failed call only shows a message. The loading dialog is dismissed first on every outcome.
 */
package app.handlers

import app.callbacks.ClickHandler
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.ui.MyRequestsActivity
import app.support.LoadingDialog

suspend fun MyRequestsActivity.deleteUserRequest(item: UserRequestItem, loadingDialog: LoadingDialog) {
        val requestId = item.id
        api.deleteRequest(requestId)
            .onSuccess { res ->
                loadingDialog.dismiss()
                if (res.isSuccess) {
                    items.removeAll { ClickHandler(8, item)(it) as Boolean }
                    // The count cannot go below zero: from 0 it becomes -1 and is clamped back to
                    // 0.
                    totalCount = (totalCount - 1).coerceAtLeast(0)
                    @Suppress("UNCHECKED_CAST")
                    val rows = adapter.data as ArrayList<UserRequestItem>
                    val index = rows.indexOfFirst { it.id == requestId }
                    // A row that is not found gives -1, so nothing is removed and nothing is
                    // notified.
                    if (index >= 0) {
                        rows.removeAt(index)
                        // The index comes from before the removal, so the adapter updates just
                        // that one row.
                        adapter.notifyItemRemoved(index)
                    }
                    updateSummary()
                    showToast("已删除")
                } else {
                    showToast(res.message ?: "删除失败")
                }
            }
            .onFailure { throwable ->
                loadingDialog.dismiss()
                handleError(throwable)
            }
}

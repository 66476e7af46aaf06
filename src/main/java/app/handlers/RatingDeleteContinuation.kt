/*
 * Deletes the rating for the current mode, dismissing the loading dialog before checking the
 * reply. On code 200 the rating is cleared, counts are refreshed and the dialog closes; otherwise
 * a toast is shown and the dialog stays open.
 */
package app.handlers

import app.support.LoadingDialog

suspend fun RatingDeleteContinuation(actions: MovieInteractionHandler, loading: LoadingDialog, dialog: android.app.Dialog) {
    val result = actions.repository.deleteRating(actions.mode)
    loading.dismiss()

    result.onSuccess { response ->
        if (response.code == 200) {
            actions.rating = null
            actions.refreshCounts()
            actions.showToast("已删除评分")
            dialog.dismiss()
        } else {
            actions.showToast(response.message ?: "删除失败")
        }
    }
    result.onFailure { actions.handleError(it, false) }
}

/*
 * Submits a score and comment for the current mode. The loading dialog closes first, and the
 * rating dialog closes only on success, so a rejected score can be edited and sent again.
 */
package app.handlers

import app.support.LoadingDialog
import com.talvoza.mymovie.model.RatingData

suspend fun RatingSubmitContinuation(actions: MovieInteractionHandler, rating: Double, comment: String, loading: LoadingDialog, dialog: android.app.Dialog) {
    val result = actions.repository.submitRating(actions.mode, rating, comment)
    loading.dismiss()

    result.onSuccess { response ->
        if (response.isSuccess) {
            // Without returned data, a local RatingData with id 0 holding the submitted score and
            // comment is stored instead.
            actions.rating = response.data
                ?: RatingData(0, actions.mode, rating, comment, null, null)
            actions.refreshCounts()
            actions.showToast(response.message ?: "评分成功")
            dialog.dismiss()
        } else {
            actions.showToast(response.message ?: "评分失败")
        }
    }
    result.onFailure { actions.handleError(it, false) }
}

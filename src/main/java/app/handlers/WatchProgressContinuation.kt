/*
 * Sends a like or dislike. The buttons are re-enabled whatever the outcome, and startLikes and
 * startDislikes are the counts restored on rollback.
 */
package app.handlers

suspend fun WatchProgressContinuation(stored: Int, type: Int, actions: MovieInteractionHandler, startLikes: Int, startDislikes: Int) {
    // Repeating the stored vote cancels it, e.g. stored 1 and type 1. A different type submits the
    // new vote, e.g. stored 1 and type 2 sends 2.
    val result =
        if (stored == type) actions.repository.cancelVote(actions.mode) else actions.repository.submitVote(actions.mode, type)
    actions.likeButton.isEnabled = true
    actions.dislikeButton.isEnabled = true

    // Restore the previous vote state when the request was rejected or failed
    result.onSuccess { response ->
        if (response.code != 200) {
            actions.userVote = stored
            actions.likeCount = startLikes
            actions.dislikeCount = startDislikes
            actions.refreshCounts()
            actions.showToast(response.message ?: "操作失败")
        }
    }
    // A failed request also restores the previous state, but reports through handleError rather
    // than a toast.
    result.onFailure {
        actions.userVote = stored
        actions.likeCount = startLikes
        actions.dislikeCount = startDislikes
        actions.refreshCounts()
        actions.handleError(it, false)
    }
}

/*
 * Posts a comment for the handler's current mode and re-enables the submit button whatever the
 * reply. The user id comes from the user_info preferences, defaulting to 0, and the avatar is sent
 * as an empty string when info or its avatar is null.
 */
package app.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.talvoza.mymovie.model.CommentItem
import com.talvoza.mymovie.model.UserInfo

suspend fun PostCommentContinuation(actions: MovieInteractionHandler, content: String, text: String, info: UserInfo?) {
    val avatarUrl = info?.avatar
    val userId = actions.activity.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        .getInt("user_id", 0)

    val result = actions.repository.createComment(actions.mode, content, text, avatarUrl ?: "", userId)
    actions.submitButton.isEnabled = true

    result.onSuccess { response ->
        if (response.isSuccess) {
            actions.commentInput.text?.clear()
            (actions.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(actions.commentInput.windowToken, 0)

            // With no comment in the reply, a local item is shown, using text as author and marked
            // as just posted.
            val item = response.data ?: CommentItem(
                author = text,
                authorAvatar = avatarUrl,
                content = content,
                date = "刚刚",
            )
            // The new comment goes to the top, and the list scrolls there so it is visible.
            actions.commentAdapter.items.add(0, item)
            actions.commentAdapter.notifyItemInserted(0)
            actions.commentsList.scrollToPosition(0)
            actions.emptyText.visibility = View.GONE
            // The incremented counter is passed to dataSource when one is set.
            actions.lastLoadedAt++
            actions.dataSource?.invoke(actions.lastLoadedAt)
            actions.showToast(response.message ?: "发表成功")
        } else {
            actions.showToast(response.message ?: "发表失败")
        }
    }
    result.onFailure { actions.handleError(it, false) }
}

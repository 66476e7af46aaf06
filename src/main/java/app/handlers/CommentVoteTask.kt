package app.handlers

import com.talvoza.mymovie.model.CommentItem

/**
 * Sends a like toggle for a comment. When the server answers with a code other than 200, or the
 * call fails, it puts item back at position in the comment adapter and then reports the message or
 * error.
 */
suspend fun commentVoteTask(viewModel: MovieInteractionHandler, item: CommentItem, preferLike: Boolean, position: Int) {
    // preferLike is inverted before it is passed on.
    val result = viewModel.repository.toggleLike(item.commentId, !preferLike)
    result.getOrNull()?.let { response ->
        if (response.code != 200) {
            viewModel.commentAdapter.replaceComment(position, item)
            viewModel.showToast(response.message ?: "操作失败")
        }
    }
    result.exceptionOrNull()?.let { error ->
        viewModel.commentAdapter.replaceComment(position, item)
        viewModel.handleError(error, false)
    }
}

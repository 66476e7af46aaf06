/*
 * Fetches one page of comments for the owner's mode and applies it to the owner's comment adapter.
 * A fresh load replaces the list and an append adds to its end. Loading flags are cleared before
 * the result is examined, so they reset on success and failure alike, and a failed append is only
 * logged.
 */
package app.handlers

import androidx.core.view.isVisible
import app.text.TextFormatter

class CommentLoadTask(
    private val owner: MovieInteractionHandler,
    private val page: Int,
    private val userId: Int,
    private val append: Boolean,
) {

    suspend fun run() {
        // The page size 20 must match the 20 in the reachedEnd check below.
        // GET /app/v1/movie/{id}/comments?page&pagesize&user_id
        val result = owner.repository.updateVideoStats(owner.mode, page, 20, userId)
        owner.loading = false
        owner.loadingBar.isVisible = false
        val empty = owner.emptyText

        result.getOrNull()?.let { response ->
            val newItems = response.data?.comments ?: emptyList()
            owner.lastLoadedAt = response.data?.total ?: owner.lastLoadedAt
            owner.page = page
            // Fewer than 20 items marks the last page; for example, 12 returned disables further
            // loading.
            owner.loadMoreDisabled = newItems.size < 20

            val adapter = owner.commentAdapter
            if (append) {
                if (newItems.isNotEmpty()) {
                    val start = adapter.items.size
                    adapter.items.addAll(newItems)
                    // With 40 rows already shown and 12 new, this notifies 12 rows starting at
                    // position 40, leaving earlier rows untouched.
                    adapter.notifyItemRangeInserted(start, newItems.size)
                }
            } else {
                owner.hasMore = true
                adapter.items.clear()
                adapter.items.addAll(newItems)
                adapter.notifyDataSetChanged()
            }

            empty.isVisible = adapter.items.isEmpty()
            owner.dataSource?.invoke(owner.lastLoadedAt)
        }

        result.exceptionOrNull()?.let { e ->
            TextFormatter.logError("加载评论失败: ", e.message, "MovieInteraction")
            if (!append) {
                empty.text = "评论加载失败，点击重试"
                empty.isVisible = true
                empty.setOnClickListener(RatingPanelClickListener(owner, 6))
            }
        }
    }
}

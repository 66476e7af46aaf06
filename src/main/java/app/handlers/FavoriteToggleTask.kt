/*
 * Sends the add or remove favorite request chosen by previousFavorited and settles the owner's
 * favorite state once it answers. The button is re-enabled first. A non-200 code or an exception
 * puts back previousFavorited and previousCount and refreshes the counts.
 */
package app.handlers

class FavoriteToggleTask(
    private val previousFavorited: Boolean,
    private val owner: MovieInteractionHandler,
    private val previousCount: Int,
) {

    suspend fun run() {
        val result = if (previousFavorited) {
            owner.repository.removeFavorite(owner.mode)
        } else {
            owner.repository.addFavorite(owner.mode)
        }
        owner.favoriteButton.isEnabled = true

        result.getOrNull()?.let { response ->
            if (response.code == 200) {
                // The message follows owner.favorited as it stands now, not previousFavorited.
                owner.showToast(if (owner.favorited) "已收藏" else "已取消收藏")
            } else {
                owner.favorited = previousFavorited
                owner.favoriteCount = previousCount
                owner.refreshCounts()
                owner.showToast(response.message ?: "操作失败")
            }
        }

        result.exceptionOrNull()?.let { e ->
            owner.favorited = previousFavorited
            owner.favoriteCount = previousCount
            owner.refreshCounts()
            owner.handleError(e, silent = true)
        }
    }
}

/*
 * Reads the vote, favorite and rating state for the owner's mode in three calls made one after
 * another, then refreshes the counts once at the end.
 */
package app.handlers

class InteractionStateLoadTask(private val owner: MovieInteractionHandler) {

    suspend fun run() {
        val voteResult = owner.repository.getVoteStatus(owner.mode)
        voteResult.getOrNull()?.data?.let { d ->
            owner.userVote = if (d.voted) d.voteType else 0
        }
        voteResult.exceptionOrNull()?.let { owner.handleError(it, silent = false) }

        val favResult = owner.repository.checkFavorite(owner.mode)
        favResult.getOrNull()?.let { response ->
            owner.favorited = response.data?.isFavorite == true
        }
        favResult.exceptionOrNull()?.let { owner.handleError(it, silent = false) }

        val rateResult = owner.repository.getRating(owner.mode)
        rateResult.getOrNull()?.let { response ->
            val d = response.data
            // Missing data or a rating of 0 or less clears the rating to null.
            owner.rating = if (d != null && d.rating > 0) d else null
        }
        rateResult.exceptionOrNull()?.let { owner.handleError(it, silent = false) }

        owner.refreshCounts()
    }
}

package app.text

import androidx.lifecycle.lifecycleScope
import app.handlers.MovieInteractionHandler
import app.handlers.commentVoteTask
import com.talvoza.mymovie.model.CommentItem
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import kotlinx.coroutines.launch

/**
 * Two-argument row callbacks, by kind: 0 a playlist's delete (item, view) on MyPlaylistsActivity,
 * 1 a request's delete (item, view) on MyRequestsActivity, 3 a comment's like toggle
 * (item, position) on the movie's interaction handler.
 */
class DeleteHandler(private val kind: Int, private val target: Any) : (Any?, Any?) -> Unit {

    override fun invoke(item: Any?, extra: Any?) {
        when (kind) {
            0 -> (target as MyPlaylistsActivity).confirmDelete(item as PlaylistItem)
            1 -> (target as MyRequestsActivity).confirmDelete(item as UserRequestItem)
            else -> {
                val handler = target as MovieInteractionHandler
                val comment = item as CommentItem
                val position = extra as Int
                if (!handler.ensureLoggedIn()) return
                // The row shows the new state at once; commentVoteTask puts the old row back if the
                // server refuses. It takes the current state and sends its opposite.
                val liked = comment.myVote == 1
                val updated = comment.copy(
                    myVote = if (liked) 0 else 1,
                    likeCount = (comment.likeCount + if (liked) -1 else 1).coerceAtLeast(0)
                )
                handler.commentAdapter.replaceComment(position, updated)
                handler.activity.lifecycleScope.launch { commentVoteTask(handler, comment, liked, position) }
            }
        }
    }
}

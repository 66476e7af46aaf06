package app.text

import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.handlers.MenuItemClickHandler
import app.handlers.MovieInteractionHandler
import app.handlers.commentVoteTask
import com.talvoza.mymovie.model.CommentItem
import com.talvoza.mymovie.model.PlaylistItem
import kotlinx.coroutines.launch

/**
 * Two-argument row callbacks, by kind: 0 a playlist's more button (item, view) on
 * MyPlaylistsActivity, 1 a request's more button (item, view) on MyRequestsActivity, both opening
 * the row's menu that MenuItemClickHandler serves; 3 a comment's like toggle (item, position) on
 * the movie's interaction handler.
 */
class DeleteHandler(private val kind: Int, private val target: Any) : (Any?, Any?) -> Unit {

    override fun invoke(item: Any?, extra: Any?) {
        when (kind) {
            0, 1 -> {
                // Playlists: 1 edit, 2 toggle public, 3 delete; requests: 1 edit, 2 delete.
                val popup = PopupMenu(target as AppCompatActivity, extra as View)
                popup.menu.add(0, 1, 0, "编辑")
                if (kind == 0) popup.menu.add(0, 2, 0, if ((item as PlaylistItem).is_public == 1) "设为私密" else "设为公开")
                popup.menu.add(0, if (kind == 0) 3 else 2, 0, "删除")
                popup.setOnMenuItemClickListener(MenuItemClickHandler(target, item, kind))
                popup.show()
            }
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

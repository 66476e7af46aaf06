/*
 * Changes only a playlist's visibility through the API and, on success, mirrors the new is_public
 * value into the activity's list and adapter. It confirms with a toast worded for the new state.
 */
package app.handlers

import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.ui.MyPlaylistsActivity

class TogglePlaylistVisibilityCoroutine(
    private val activity: MyPlaylistsActivity,
    private val item: PlaylistItem,
    private val isPublic: Boolean
) {
    suspend fun run() {
        // Title and category are passed as null, and only the visibility is sent.
        val response = activity.api.updatePlaylist(item.id, null, null, isPublic).getOrElse { e ->
            activity.handleError(e)
            return
        }

        if (response.isSuccess) {
            // isPublic is stored as 1 or 0.
            val updated = item.copy(is_public = if (isPublic) 1 else 0)
            val index = activity.items.indexOfFirst { it.id == item.id }
            if (index >= 0) activity.items[index] = updated
            activity.adapter.updateItem(updated)
            activity.showToast(if (isPublic) "已设为公开" else "已设为私密")
        } else {
            activity.showToast(response.message ?: "操作失败")
        }
    }
}

/*
 * Sends a playlist edit to the API and, on success, replaces the matching entry in the activity's
 * list and in the adapter. The request uses title, category and visibility. The local copy is
 * built from name, description and isPublic instead, so the two sets of arguments need to agree.
 */
package app.handlers

import app.support.LoadingDialog
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.ui.MyPlaylistsActivity

class SavePlaylistCoroutine(
    private val activity: MyPlaylistsActivity,
    private val item: PlaylistItem,
    private val title: String?,
    private val category: String?,
    private val visibility: Boolean?,
    private val progressDialog: LoadingDialog,
    private val name: String,
    private val description: String,
    private val isPublic: Boolean
) {
    suspend fun run() {
        val result = activity.api.updatePlaylist(item.id, title, category, visibility)
        // Dismissed before the result is checked, so the dialog closes on success and on failure
        // alike.
        progressDialog.dismiss()
        val response = result.getOrElse { e ->
            activity.handleError(e)
            return
        }

        if (response.isSuccess) {
            val updated = item.copy(
                title = name,
                description = description,
                is_public = if (isPublic) 1 else 0
            )
            val index = activity.items.indexOfFirst { it.id == item.id }
            // If the item is no longer in the list, only the adapter is updated.
            if (index >= 0) activity.items[index] = updated
            activity.adapter.updateItem(updated)
            activity.showToast("已保存")
        } else {
            activity.showToast(response.message ?: "保存失败")
        }
    }
}

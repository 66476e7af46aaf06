/*
 * Deletes one playlist through the API and, on success, updates the screen in place without
 * reloading. The activity's items list and the adapter's rows are separate lists and are each
 * pruned here, along with the total count and the empty-state and summary views.
 */
package app.handlers

import androidx.core.view.isVisible
import app.callbacks.ClickHandler
import app.support.LoadingDialog
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.ui.MyPlaylistsActivity

suspend fun deletePlaylistCoroutine(
    activity: MyPlaylistsActivity,
    playlist: PlaylistItem,
    dialog: LoadingDialog
) {
    val result = activity.api.deletePlaylist(playlist.id)
    dialog.dismiss()
    result.onSuccess { response ->
        if (response.isSuccess) {
            // The ClickHandler built from 6 and the playlist is the removal predicate; its result
            // is cast to Boolean.
            activity.items.removeAll { ClickHandler(6, playlist)(it) as Boolean }
            // Floors the count at zero, so a count of 0 stays 0 instead of going to -1.
            activity.totalCount = (activity.totalCount - 1).coerceAtLeast(0)
            val targetId = playlist.id
            @Suppress("UNCHECKED_CAST")
            val rows = activity.adapter.data as ArrayList<PlaylistItem>
            // Matching by id and calling notifyItemRemoved updates only the affected row; a
            // missing id leaves the adapter untouched.
            val idx = rows.indexOfFirst { it.id == targetId }
            if (idx >= 0) {
                rows.removeAt(idx)
                activity.adapter.notifyItemRemoved(idx)
            }
            activity.emptyView.isVisible = activity.items.isEmpty()
            activity.tvSummary.isVisible = !activity.items.isEmpty()
            // Shows the larger value, so with totalCount 0 and 2 remaining items the text reads 共
            // 2 个片单.
            activity.tvSummary.text = "共 ${maxOf(activity.totalCount, activity.items.size.toLong())} 个片单"
            activity.showToast("已删除")
        } else {
            activity.showToast(response.message ?: "删除失败")
        }
    }.onFailure { ex ->
        activity.handleError(ex)
    }
}

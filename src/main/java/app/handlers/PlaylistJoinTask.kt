/*
 * Adds the owner's mode to the chosen playlist and dismisses the loading dialog as soon as the
 * call returns. It reports the outcome in a toast or through the owner's silent error handling.
 */
package app.handlers

import app.text.TextFormatter
import app.support.LoadingDialog
import com.talvoza.mymovie.model.PlaylistItem

class PlaylistJoinTask(
    private val owner: MovieInteractionHandler,
    private val item: PlaylistItem,
    private val loading: LoadingDialog,
) {

    suspend fun run() {
        val result = owner.repository.addToPlaylist(item.id, owner.mode)
        loading.dismiss()

        result.getOrNull()?.let { response ->
            val msg = if (response.code == 200 || response.code == 201) {
                TextFormatter.wrap("已加入「", item.displayTitle(), "」")
            } else {
                response.message ?: "加入失败"
            }
            owner.showToast(msg)
        }

        result.exceptionOrNull()?.let { owner.handleError(it, silent = true) }
    }
}

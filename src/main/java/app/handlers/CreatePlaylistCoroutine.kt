/*
 * Asks the API to create a playlist, then closes the loading dialog and reports the outcome. A
 * failed call goes to the activity's error handler, while a server rejection shows the response
 * message or a default toast.
 */
package app.handlers

import app.support.LoadingDialog
import com.talvoza.mymovie.ui.MyPlaylistsActivity

suspend fun createPlaylistCoroutine(
    activity: MyPlaylistsActivity,
    title: String,
    isPublic: Boolean,
    description: String,
    dialog: LoadingDialog
) {
    val result = activity.api.createPlaylist(title, isPublic, description)
    // The dialog is dismissed before the result is checked, so it closes on success, rejection and
    // failure alike.
    dialog.dismiss()
    result.onSuccess { response ->
        if (response.isSuccess) {
            activity.showToast("创建成功")
            activity.loadPlaylists(true, true)
        } else {
            activity.showToast(response.message ?: "创建失败")
        }
    }.onFailure { ex ->
        activity.handleError(ex)
    }
}

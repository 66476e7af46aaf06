/*
 * Handles the save tap in a playlist edit dialog. It checks the title, then creates a playlist
 * when playlist is null, or saves only the fields that changed. Each path shows a LoadingDialog
 * and runs its coroutine on the activity's lifecycleScope, so the work is cancelled if the
 * activity is destroyed.
 */
package app.handlers

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import app.support.LoadingDialog
import kotlinx.coroutines.launch

class PlaylistSaveClickListener(
    val titleInput: EditText,
    val descriptionInput: EditText,
    val dialog: AlertDialog,
    val publicSwitch: SwitchCompat,
    val playlist: PlaylistItem?,
    val activity: MyPlaylistsActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val title = (titleInput.text?.toString() ?: "").trim()
        // A blank or whitespace-only title marks the field with an error and returns before the
        // dialog is dismissed, so the user can correct it.
        if (title.isEmpty()) {
            titleInput.error = "请输入片单名称"
            return
        }
        val description = (descriptionInput.text?.toString() ?: "").trim()
        val isPublic = publicSwitch.isChecked
        // The dialog closes before either path starts, including the edit path that later finds
        // nothing changed.
        dialog.dismiss()
        val pl = playlist
        val a = activity
        if (pl == null) {
            val progressDialog = LoadingDialog(a, "正在创建…")
            progressDialog.show()
            a.lifecycleScope.launch {
                createPlaylistCoroutine(
                    activity,
                    title,
                    isPublic,
                    description,
                    progressDialog
                )
            }
        } else {
            // Each new value is null when it equals the stored one. For example, if only the
            // switch was flipped, only newPublic is non-null.
            val newTitle = title.takeIf { it != pl.displayTitle() }
            val newDesc = description.takeIf { it != pl.displayDescription() }
            // is_public is a number here, and 1 means public.
            val newPublic = isPublic.takeIf { it != (pl.is_public == 1) }
            // With nothing changed, no loading dialog is shown and no request starts.
            if (newTitle == null && newDesc == null && newPublic == null) {
                return
            }
            val progressDialog = LoadingDialog(a, "正在保存…")
            progressDialog.show()
            a.lifecycleScope.launch {
                // The coroutine gets both the changed-only values, which can be null, and the full
                // trimmed values the user entered.
                SavePlaylistCoroutine(
                    activity,
                    pl,
                    newTitle,
                    newDesc,
                    newPublic,
                    progressDialog,
                    title,
                    description,
                    isPublic
                ).run()
            }
        }
    }
}

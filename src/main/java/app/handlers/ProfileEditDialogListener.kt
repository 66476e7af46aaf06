/*
 * Handles a dialog click on the profile edit page: statePreserver 0 runs LogoutTask and any other
 * value runs ClearCacheTask. Each path dismisses the dialog, shows a loading message, then
 * launches the task in the activity's lifecycleScope, so the task is cancelled along with the
 * activity.
 */
package app.handlers

import android.content.DialogInterface
import com.talvoza.mymovie.ui.ProfileEditActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

// ── 个人中心编辑页 ───────────────────────────────────────────────────────────

class ProfileEditDialogListener(
    private val binding: ProfileEditActivity,
    private val statePreserver: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(onFinish: DialogInterface, dialog: Int) {
        val `this` = binding

        when (statePreserver) {
            0 -> {
                onFinish.dismiss()
                `this`.showLoading("正在退出…")
                `this`.lifecycleScope.launch { LogoutTask(`this`).invoke() }
            }
            else -> {
                onFinish.dismiss()
                `this`.showLoading("正在清理…")
                `this`.lifecycleScope.launch { ClearCacheTask(`this`).invoke() }
            }
        }
    }
}

/*
 * Validates the change-password form and starts the change. Each field is trimmed. An empty old or
 * new password, or a confirmation that differs, shows a toast and stops there. Otherwise a loading
 * message appears and PasswordChangeTask runs in the activity's lifecycle scope, with a
 * ClickHandler wrapping the dialog.
 */
package app.player

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.callbacks.ClickHandler
import app.handlers.PasswordChangeTask
import com.talvoza.mymovie.ui.ProfileEditActivity
import kotlinx.coroutines.launch

/**
 * Save button of the change-password dialog (kind 1): checks the three fields, then changes the
 * password (PasswordChangeTask); the dialog closes when the change succeeds.
 */
class PasswordSubmitListener(
    private val oldInput: EditText,
    private val newInput: EditText,
    private val confirmInput: EditText,
    private val activity: ProfileEditActivity,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val oldPassword = oldInput.text.toString().trim()
        val newPassword = newInput.text.toString().trim()
        val confirm = confirmInput.text.toString().trim()
        when {
            // The confirmation is not checked for emptiness here. An empty confirmation with a
            // non-empty new password fails the next comparison instead.
            oldPassword.isEmpty() || newPassword.isEmpty() -> activity.showToast("请填写完整密码信息")
            newPassword != confirm -> activity.showToast("两次输入的新密码不一致")
            else -> {
                activity.showLoading("正在修改密码…")
                activity.lifecycleScope.launch {
                    // ClickHandler kind 9 wraps the dialog the task is given.
                    PasswordChangeTask(activity, oldPassword, newPassword, ClickHandler(9, dialog)).run()
                }
            }
        }
    }
}

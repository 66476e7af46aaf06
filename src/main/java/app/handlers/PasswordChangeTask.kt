/*
 * Submits a password change through the repository and turns the outcome into a message for the
 * user plus a boolean for onResult. Both branches first cancel the activity's pending task, and
 * onResult is called exactly once either way.
 */
package app.handlers

import app.callbacks.ClickHandler
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.ProfileEditActivity

class PasswordChangeTask(
    private val activity: ProfileEditActivity,
    private val oldPassword: String,
    private val newPassword: String,
    private val onResult: ClickHandler,
) {

    suspend fun run() {
        activity.repository.changePassword(oldPassword, newPassword)
            .onSuccess { response ->
                activity.cancelPendingTask()
                // Only code 200 counts as success; any other code, even in a delivered response,
                // reports false.
                val success = response.code == 200
                // A server message wins over the local text. For example, code 500 with a null
                // message shows the failure text.
                activity.showToast(response.message ?: if (success) "密码修改成功" else "密码修改失败")
                onResult(success)
            }
            .onFailure { error ->
                activity.cancelPendingTask()
                // An expired session shows the session-expired flow instead of a toast.
                if (error is SessionExpiredException) {
                    activity.showSessionExpired()
                } else {
                    activity.showToast(error.message ?: "密码修改失败")
                }
                onResult(false)
            }
    }
}

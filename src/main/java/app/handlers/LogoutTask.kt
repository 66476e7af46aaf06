/*
 * Logs out from the profile screen. A failed server logout is only logged, so the local session is
 * always cleared and the user is sent to the login screen.
 */
package app.handlers

import android.util.Log
import app.support.AppSessionUtils
import com.talvoza.mymovie.ui.ProfileEditActivity

class LogoutTask(
    private val activity: ProfileEditActivity,
) {
    suspend operator fun invoke() {
        activity.repository.logout().onFailure { error ->
            Log.w(activity.logTag, "服务端注销失败: ${error.message}")
        }
        activity.cancelPendingTask()
        AppSessionUtils.logout(activity)
        AppSessionUtils.redirectToLoginDefault(activity, "已退出登录")
    }
}

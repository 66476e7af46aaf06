/*
 * Refreshes the user profile from the repository. On success it saves and displays the profile; an
 * expired session shows the expired-session state, and other errors are only logged.
 */
package app.handlers

import android.util.Log
import app.support.UserInfoStore
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.ProfileEditActivity

class UserInfoRefresher(private val activity: ProfileEditActivity) {
    suspend fun run() {
        val result = this.activity.repository.getUserInfo()
        result.getOrNull()?.let {
            val data = it.data
            if (it.isSuccess() && data != null) {
                // The profile is persisted before the UI shows it.
                UserInfoStore.save(this.activity, data)
                this.activity.showUserInfo(data)
            }
        }
        result.exceptionOrNull()?.let {
            // Only SessionExpiredException reaches the user; other failures stay silent apart from
            // the log.
            if (it is SessionExpiredException) {
                this.activity.showSessionExpired()
            } else {
                Log.w(this.activity.logTag, "刷新资料失败: ${it.message}")
            }
        }
    }
}

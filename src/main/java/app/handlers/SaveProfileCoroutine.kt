/*
 * Sends one profile field as a single-entry map to saveSettings and handles the Result. In both
 * outcomes the activity's pending task is cancelled first. Session expiry goes to
 * showSessionExpired, and other failures or unsuccessful responses show a toast.
 */
package app.handlers

import app.support.UserInfoStore
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.ProfileEditActivity

// 保存资料：成功后回填展示。SessionExpired 走统一处理，其他失败给提示。
class SaveProfileCoroutine(
    private val activity: ProfileEditActivity,
    private val field: String,
    private val value: String
) {
    suspend fun run() {
        activity.repository.saveSettings(
            mapOf(field to value)
        ).onSuccess { resp ->
            activity.cancelPendingTask()
            if (resp.isSuccess()) {
                activity.showToast("保存成功")
                // When the response has no data, the info is reloaded through refreshUserInfo
                // instead of being stored.
                resp.data?.let { info ->
                    UserInfoStore.save(activity, info)
                    activity.showUserInfo(info)
                } ?: activity.refreshUserInfo()
            } else {
                activity.showToast(resp.message ?: "保存失败")
            }
        }.onFailure { e ->
            activity.cancelPendingTask()
            if (e is SessionExpiredException) {
                activity.showSessionExpired()
            } else {
                activity.showToast("保存失败: ${e.message}")
            }
        }
    }
}

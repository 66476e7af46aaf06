/*
 * Fetches the current user's info for the recharge screen, then saves and shows it only when the
 * reply succeeds and carries data.
 */
package app.handlers

import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.RechargeActivity
import app.support.AppSessionUtils
import app.support.UserInfoStore

suspend fun UserInfoRefreshContinuation(activity: RechargeActivity) {
    val result = activity.orderRepository.getUserInfo()
    result.onSuccess { info ->
        val data = info.data
        if (!info.isSuccess() || data == null) return@onSuccess
        UserInfoStore.save(activity, data)
        activity.showUserInfo(data)
    }
    // Only an expired session is acted on, by redirecting to login; other failures leave the
    // screen as it is.
    result.onFailure { error ->
        if (error is SessionExpiredException) {
            AppSessionUtils.redirectToLoginDefault(activity, "登录已失效，请重新登录")
        }
    }
}

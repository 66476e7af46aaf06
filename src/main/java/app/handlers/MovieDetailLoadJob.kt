/*
 * Fetches user info once the detail screen's loading overlay is hidden, and picks one outcome. An
 * expired session sends the user to login. A VIP user facing a VIP gate retries the episode. Any
 * other valid profile opens the VIP plans sheet. A failed response, or one whose isSuccess() is
 * false, opens the user center.
 */
package app.handlers

import android.content.Intent
import android.view.View
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.UserInfoResponse
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.MovieDetailActivity
import com.talvoza.mymovie.ui.UserCenterActivity
import app.support.AppSessionUtils
import app.support.UserInfoStore
import app.support.VipState
import kotlinx.coroutines.CoroutineScope

class MovieDetailLoadJob(private val activity: MovieDetailActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = activity.movieRepository.getUserInfo()
        activity.loadingOverlay.visibility = View.GONE
        var info: UserInfo? = null
        var response: UserInfoResponse? = result.getOrNull()
        if (response != null) {
            if (!response.isSuccess()) {
                response = null
            }
            if (response != null) {
                info = response.data
            }
        }
        if (result.exceptionOrNull() is SessionExpiredException) {
            AppSessionUtils.redirectToLogin(activity, "登录已失效，请重新登录", false)
            return
        }
        if (info != null) {
            UserInfoStore.save(activity, info)
            // Only a VIP gate triggers the retry; a VIP user facing any other gate still gets the
            // plans sheet.
            if (info.isVip && activity.paymentState is VipState) {
                activity.retryCurrentEpisode()
                return
            }
            VipPlansBottomSheet(activity, info, MovieDetailAction(activity, 1), MovieDetailAction(activity, 2)).show()
            return
        }
        activity.startActivity(Intent(activity, UserCenterActivity::class.java))
    }
}

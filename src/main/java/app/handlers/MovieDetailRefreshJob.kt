/*
 * Re-fetches user info to refresh membership on the movie detail screen, and showErrors decides
 * whether problems are toasted. A successful response saves the user. When paymentState is set, it
 * then either retries the current episode for a VIP or reports that nothing changed. A
 * session-expired failure wipes the stored user data and shows the access layer again in its
 * re-login form. Other failures are logged and, if showErrors is set, toasted.
 */
package app.handlers

import android.widget.Toast
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.MovieDetailActivity
import app.access.AccessResult
import app.support.Denied
import app.support.NeedPurchase
import app.support.VipState
import app.support.DataCacheManager
import app.log.LogUtils
import app.support.UserInfoStore
import kotlinx.coroutines.CoroutineScope

class MovieDetailRefreshJob(private val activity: MovieDetailActivity, private val showErrors: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val apiService: ApiService = activity.movieRepository
        val result = apiService.getUserInfo()
        val s = "刷新失败"
        val showErrors = this.showErrors
        result.onSuccess { response ->
            val data = response.data
            // A success flag that comes with null data counts as a failure and falls through to
            // the toast with the server message.
            if (response.isSuccess() && data != null) {
                UserInfoStore.save(activity, data)
                if (activity.paymentState != null) {
                    if (data.isVip) {
                        activity.retryCurrentEpisode()
                    } else if (showErrors) {
                        Toast.makeText(activity, "当前仍是普通会员", Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (showErrors) {
                val message = response.message
                Toast.makeText(activity, message ?: "刷新失败", Toast.LENGTH_SHORT).show()
            }
        }.onFailure { e ->
            if (e is SessionExpiredException) {
                // Session expired: drop the stored user and mark the pending state for re-login
                activity.getSharedPreferences("user_info", 0).edit().clear().apply()
                // Both the preferences file and the cache entry named user_info are cleared, so no
                // stored copy of the expired user remains.
                DataCacheManager.getInstance(activity).removeCache("user_info")
                var state: AccessResult? = activity.paymentState
                if (state != null) {
                    // Each pending state is rebuilt with its re-login flag set, and
                    // NoneMemberState (the else branch) is kept as is.
                    state = when (state) {
                        is VipState -> VipState(true, state.freeEpisodes)
                        is NeedPurchase -> {
                            val price = state.price
                            NeedPurchase(true, price, state.freeEpisodes)
                        }
                        is Denied -> Denied(true, state.message)
                        else -> state
                    }
                    // The rebuilt state has to be passed on here; reassigning the local variable
                    // alone would change nothing on screen.
                    activity.showAccessLayer(state)
                }
            } else {
                LogUtils.log("刷新会员状态失败: ", e.message, "MovieDetail")
                if (showErrors) {
                    val message = e.message
                    Toast.makeText(activity, message ?: s, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

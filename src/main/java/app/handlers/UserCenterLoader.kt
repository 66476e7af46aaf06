/*
 * Loads the user center by starting three async jobs in the given scope, for user info, stats and
 * recent activities. Each job is wrapped into a Result, and the jobs are awaited in that order and
 * bound to the activity's views. An expired session on the user-info job ends the load early with
 * a redirect to login, and the other two results are never read. Other failures are handled per
 * section. The swipe-refresh spinner is stopped both on the redirect path and at the normal end.
 */
package app.handlers

import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import app.support.UserInfoStore
import app.support.AppSessionUtils
import app.text.TextFormatter
import com.talvoza.mymovie.model.ProfileStats
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.UserCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.coroutines.cancellation.CancellationException

internal class UserCenterLoader(private val activity: UserCenterActivity) {

    suspend fun load(scope: CoroutineScope) {
        // runCatching would also catch cancellation, so CancellationException is rethrown here and
        // in the activities job. This lets the scope's cancellation propagate instead of being
        // handled as an ordinary failure.
        val userInfoDeferred = scope.async {
            runCatching {
                UserCenterSyncJob(activity)(scope).getOrThrow()
            }.onFailure { if (it is CancellationException) throw it }
        }
        val statsDeferred = scope.async {
            runCatching {
                UserCenterPollJob(activity)(scope).getOrThrow()
            }
        }
        val activitiesDeferred = scope.async {
            runCatching {
                UserCenterFetchJob(activity)(scope).getOrThrow()
            }.onFailure { if (it is CancellationException) throw it }
        }

        val userInfoResult = userInfoDeferred.await()
        // This is checked before any binding, so an expired session never updates the views or
        // saves user data.
        if (userInfoResult.exceptionOrNull() is SessionExpiredException) {
            activity.swipeRefresh.isRefreshing = false
            AppSessionUtils.redirectToLoginDefault(activity, "登录已失效，请重新登录")
            return
        }

        userInfoResult.onSuccess { response ->
            val data = response.data
            // A response must report success and carry data. The data is saved to UserInfoStore
            // before it is bound. Otherwise the response's message, or a fallback text, is shown.
            if (response.isSuccess() && data != null) {
                UserInfoStore.save(activity, data)
                activity.bindUserInfo(data)
            } else {
                Toast.makeText(
                    activity,
                    response.message ?: "获取用户信息失败",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }.onFailure { error ->
            Log.e(activity.TAG, "获取用户资料失败", error)
            // The toast appears only when no user is shown yet. A refresh that fails over existing
            // data is therefore silent apart from the log.
            if (activity.currentUser == null) {
                Toast.makeText(
                    activity,
                    error.message ?: "获取用户信息失败",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        statsDeferred.await().onSuccess { response ->
            val statsData = response.data ?: ProfileStats()
            // Each stat view holds a child TextView found by the same id, which receives the
            // value.
            activity.statFavorite.findViewById<TextView>(2131362669).text = statsData.favoriteCount.toString()
            activity.statWatch.findViewById<TextView>(2131362669).text = statsData.watchHoursText
            activity.statRating.findViewById<TextView>(2131362669).text = statsData.ratingCount.toString()
            activity.statRequest.findViewById<TextView>(2131362669).text = statsData.requestCount.toString()
        }.onFailure { error ->
            TextFormatter.logWithPrefix("获取统计失败: ", error.message, activity.TAG)
        }

        activitiesDeferred.await().onSuccess { response ->
            val activities = response.data.orEmpty()
            activity.activitiesAdapter.items = activities
            activity.activitiesAdapter.notifyDataSetChanged()

            // Exactly one of the empty view and the list is visible.
            val hasActivities = activities.isNotEmpty()
            activity.emptyActivities.isVisible = !hasActivities
            activity.rvActivities.isVisible = hasActivities
            activity.tvActivitiesEmptyTitle.text = "暂无活动记录"
        }.onFailure { error ->
            TextFormatter.logWithPrefix("获取最近活动失败: ", error.message, activity.TAG)
            // Items already shown are kept on failure. The failure empty state appears only when
            // nothing was loaded before.
            if (activity.activitiesAdapter.items.isEmpty()) {
                activity.emptyActivities.isVisible = true
                activity.rvActivities.isVisible = false
                activity.tvActivitiesEmptyTitle.text = "活动记录加载失败"
            }
        }

        activity.swipeRefresh.isRefreshing = false
    }
}

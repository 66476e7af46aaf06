/*
 * Handles a pull-to-refresh on the rankings screen with the same destroyed and network checks as
 * the first load, but forces a fresh load and skips showLoading.
 */
package app.handlers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.talvoza.mymovie.ui.RankingActivity
import java.util.concurrent.CancellationException

class RankingRefreshTask(private val activity: RankingActivity) {

    suspend fun run() {
        try {
            if (activity.destroyed) return
            val connected = try {
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                if (activeNetwork != null) {
                    manager.getNetworkCapabilities(activeNetwork)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } else {
                    false
                }
            } catch (e: Exception) {
                // A failed check counts as connected
                Log.e("NetworkUtils", "检查网络状态时发生异常", e)
                true
            }
            if (!connected) {
                // The spinner is stopped here by hand because loadRankings is never reached on
                // this path.
                activity.binding.swipeRefreshLayout.isRefreshing = false
                activity.showError("网络不可用，请检查网络连接")
                return
            }
            // forceRefresh = true is the only difference in this call from the first load.
            activity.loadRankings(forceRefresh = true)
        } catch (e: CancellationException) {
        } catch (e: Exception) {
            Log.e(activity.TAG, "下拉刷新出错: ${e.message}", e)
            if (!activity.destroyed) {
                // Error paths stop the spinner too, but only while the activity is alive.
                activity.binding.swipeRefreshLayout.isRefreshing = false
                activity.showError("刷新失败，请重试")
            }
        }
    }
}

/*
 * Runs the first rankings load for the activity. It stops if the activity is destroyed, and stops
 * with an error message if no active network has internet capability. Otherwise it shows the
 * loading state before loading without forcing a refresh.
 */
package app.handlers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.talvoza.mymovie.ui.RankingActivity
import java.util.concurrent.CancellationException

class RankingLoadTask(private val activity: RankingActivity) {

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
                    // No active network at all counts as offline.
                    false
                }
            } catch (e: Exception) {
                // A failed check counts as connected
                Log.e("NetworkUtils", "检查网络状态时发生异常", e)
                true
            }
            if (!connected) {
                activity.showError("网络不可用，请检查网络连接")
                return
            }
            activity.showLoading()
            activity.loadRankings(forceRefresh = false)
        } catch (e: CancellationException) {
        } catch (e: Exception) {
            // Cancellation is caught separately above so it is not logged. Other errors are shown
            // only while the activity is still alive.
            Log.e(activity.TAG, "加载数据出错: ${e.message}", e)
            if (!activity.destroyed) {
                activity.showError("加载数据出错，请重试")
            }
        }
    }
}

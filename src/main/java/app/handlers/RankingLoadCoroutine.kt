/*
 * Checks whether the active network offers internet capability, and then either asks
 * RankingActivity to load its rankings without forcing a refresh or shows a network error.
 * Cancellation ends the call quietly, and any other failure is logged and shown as an error.
 */
package app.handlers

import android.content.Context
import android.util.Log
import com.talvoza.mymovie.ui.RankingActivity
import java.util.concurrent.CancellationException

/** Checks the network, then loads the rankings of [activity]. */
class RankingLoadCoroutine(
    val activity: RankingActivity,
) {
    suspend operator fun invoke() {
        val activity = activity
        try {
            // If querying connectivity throws, the check falls back to true, so loading is still
            // attempted.
            val isNetworkAvailable = try {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                val network = cm.activeNetwork
                network != null && cm.getNetworkCapabilities(network)?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            } catch (e: Exception) {
                android.util.Log.e("NetworkUtils", "检查网络状态时发生异常", e)
                true
            }
            if (isNetworkAvailable) {
                activity.loadRankings(forceRefresh = false)
            } else {
                activity.showError("网络不可用，请检查网络连接")
            }
        } catch (e: CancellationException) {
            // 协程被取消时直接结束
        } catch (e: Exception) {
            Log.e(activity.TAG, "加载数据出错: ${e.message}", e)
            // The destroyed check keeps the error from being shown on an activity that has already
            // been torn down.
            if (!activity.destroyed) activity.showError("加载数据出错，请重试")
        }
    }
}

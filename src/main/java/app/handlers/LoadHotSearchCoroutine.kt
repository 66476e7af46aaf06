/*
 * Checks for an internet-capable network, then collects the hot-search flow into a
 * FlowResultCollector bound to SearchActivity. It returns silently when there is no network, and
 * it logs any other exception without showing anything to the user.
 */
package app.handlers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.player.FlowResultCollector
import com.talvoza.mymovie.network.HotSearchCollector
import com.talvoza.mymovie.ui.SearchActivity

class LoadHotSearchCoroutine(
    private val activity: SearchActivity
) {
    suspend fun run() {
        val TAG = activity.TAG
        try {
            val isNetworkAvailable = try {
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // These returns leave run entirely, not just the inner try expression.
                val network = connectivityManager.activeNetwork ?: return
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } catch (e: Exception) {
                Log.e("NetworkUtils", "检查网络状态时发生异常", e)
                // If the check itself throws, the network is assumed to be available and the
                // request is still attempted.
                true
            }

            if (!isNetworkAvailable) {
                return
            }

            // The trailing () calls the collector instance itself to get the flow that is
            // collected.
            HotSearchCollector()().collect(FlowResultCollector(1, activity))
        } catch (e: Exception) {
            Log.e(TAG, "获取热门搜索数据异常", e)
        }
    }
}

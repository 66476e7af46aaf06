/*
 * Checks whether the active network reports internet capability and, when it does not, shows a
 * short toast that cached data will be used; nothing else is blocked or changed.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.Toast
import com.talvoza.mymovie.MainActivity

class NetworkCheckTask(private val context: MainActivity) {

    fun run() {
        // Declared locally, so it is rebuilt on each run call and uses the activity as its
        // context.
        fun isNetworkAvailable(): Boolean {
            return try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    // A missing active network or null capabilities both count as offline and
                    // produce the toast.
                    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        ?: false
                } else {
                    false
                }
            } catch (e: Exception) {
                Log.e("NetworkUtils", "检查网络状态时发生异常", e)
                true // 出错时默认认为网络可用
            }
        }

        if (!isNetworkAvailable()) {
            Toast.makeText(context, "网络不可用，使用缓存数据", Toast.LENGTH_SHORT).show()
        }
    }

}

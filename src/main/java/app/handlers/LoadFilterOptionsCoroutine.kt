/*
 * Loads the filter options for FilterActivity, trying the activity's cache before the network.
 * Both paths put the data into activity.filterOptions, then call renderFilters and then
 * resetAndReload, in that order. A network result is stored under the same "all_classify" key, so
 * later runs can take the cached path. Failures are logged and shown as a toast, and the
 * activity's state is left as it was.
 */
package app.handlers

import android.util.Log
import android.widget.Toast
import com.talvoza.mymovie.network.filterOptionsRequest
import com.talvoza.mymovie.ui.FilterActivity
import kotlin.coroutines.cancellation.CancellationException

class LoadFilterOptionsCoroutine(
    private val activity: FilterActivity
) {
    suspend fun run() {
        val TAG = activity.tag
        try {
            // A cache hit returns early, so no request is made while the entry exists.
            val cached = activity.themeHelper.getCache("all_classify", FilterOptionsTypeToken())
            if (cached != null) {
                activity.filterOptions = cached
                activity.renderFilters()
                activity.resetAndReload()
                return
            }

            // GET /app/v1/filter/options
            val response = filterOptionsRequest(activity.repository).getOrElse { e ->
                Log.e(TAG, "加载筛选数据失败", e)
                Toast.makeText(activity, "加载失败: ${e.message}", Toast.LENGTH_SHORT).show()
                // Returns from run itself, not only from the lambda, because getOrElse is inline.
                return
            }

            if (response.code == 200) {
                // The third argument, 86400000, equals 24 hours in milliseconds.
                activity.themeHelper.putCache("all_classify", response.data, 86400000L)
                activity.filterOptions = response.data
                activity.renderFilters()
                activity.resetAndReload()
            } else {
                Toast.makeText(activity, response.message ?: "获取筛选数据失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being reported
            // as a load error.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "加载筛选数据异常", e)
            Toast.makeText(activity, "加载异常: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}

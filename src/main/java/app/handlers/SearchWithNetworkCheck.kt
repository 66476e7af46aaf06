/*
 * Checks connectivity, then runs a paged search. The flow is collected with a kind-0
 * SearchResponseCollector, so results land in the activity. A missing network and a thrown
 * exception are handled the same way as a failed page. The error view appears only when no results
 * are shown yet; otherwise the results stay and a toast appears. isLoading is cleared on these
 * paths.
 */
package app.handlers

suspend fun searchWithNetworkCheck(activity: com.talvoza.mymovie.ui.SearchResultActivity, keyword: String, page: Int) {
    try {
        val hasNetwork = try {
            val connectivityManager = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            val network = connectivityManager.activeNetwork
            // Online means an active network that reports internet capability; a missing
            // capabilities object counts as offline.
            network != null && connectivityManager.getNetworkCapabilities(network)?.hasCapability(
                android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) == true
        } catch (e: Exception) {
            android.util.Log.e("NetworkUtils", "检查网络状态时发生异常", e)
            // If the check itself fails, the device is treated as online, so the search is still
            // tried.
            true
        }

        if (!hasNetwork) {
            if (activity.searchResults.isEmpty()) {
                activity.showError("网络不可用，请检查网络连接")
            } else {
                activity.showResults()
                android.widget.Toast.makeText(activity, "网络不可用，无法加载更多结果", android.widget.Toast.LENGTH_SHORT).show()
            }
            // isLoading is cleared before the early return so a later search can start.
            activity.isLoading = false
            return
        }

        com.talvoza.mymovie.network.DanmakuApi.searchMovies(
            keyword = keyword,
            page = page
        ).collect(SearchResponseCollector(activity, page, 0))
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Exception) {
        android.util.Log.e(activity.TAG, "搜索异常", e)
        if (activity.searchResults.isEmpty()) {
            activity.showError("搜索出错: ${e.message}")
        } else {
            activity.showResults()
            android.widget.Toast.makeText(activity, "加载更多时出错: ${e.message}", android.widget.Toast.LENGTH_SHORT).show()
        }
        activity.isLoading = false
    }
}

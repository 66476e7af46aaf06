/*
 * Shows one ranking type from the user cache when that is allowed, otherwise from page 1 of the
 * network, and records the type in requestPage for later load-more calls.
 */
package app.viewmodel

import android.util.Log
import app.support.AppSessionUtils
import app.support.HomeResponseTypeToken
import java.util.concurrent.CancellationException

/**
 * 加载排行榜数据
 */
suspend fun RankingViewModel.loadRankingCoroutine(type: Int, refresh: Boolean) {
    try {
        requestPage = type
        var shouldLoadFromNetwork = true
        if (!refresh) {
            val cacheKey = "ranking_data_$type"
            val cache = AppSessionUtils.getUserCache(appContext)
            val cachedResponse = cache.getCache(cacheKey, HomeResponseTypeToken())
            cachedResponse?.let { cached ->
                if (cached.code == 200 && !cached.data.ranking_items.isNullOrEmpty()) {
                    shouldLoadFromNetwork = false
                    rankingItems.clear()
                    rankingItems.addAll(cached.data.ranking_items ?: emptyList())
                    // Derives the page count from the cached rows at 20 per page, capped at 3: 45
                    // rows give 44/20+1 = 3, 20 rows give 1, and 61 rows give 4, which is coerced
                    // to 3.
                    currentPage = ((rankingItems.size - 1) / 20 + 1).coerceIn(1, 3)
                    rankingsMutable.postValue(rankingItems.toList())
                    hasMore.postValue(currentPage < 3 && rankingItems.size >= 20)
                }
            }
        } else {
            // A refresh drops the cached copy first, so if the request then fails, the next call
            // cannot show that copy.
            AppSessionUtils.getUserCache(appContext)
                .removeCache("ranking_data_$type")
        }
        if (shouldLoadFromNetwork) {
            loading.postValue(true)
            // Passing refresh=false makes the collector replace the list and post errors.
            loadRanking(type, 1, false)
        }
    } catch (e: CancellationException) {
        loading.postValue(false)
    } catch (e: Exception) {
        Log.e(tag, "排行榜数据请求出错", e)
        errorMessage.postValue("请求出错: ${e.message}")
        loading.postValue(false)
    }
}

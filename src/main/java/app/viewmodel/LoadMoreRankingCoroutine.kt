/*
 * Loads the page after currentPage for the ranking type held in requestPage and appends it; any
 * failure only clears loadingMore and leaves errorMessage untouched.
 */
package app.viewmodel

import android.util.Log
import java.util.concurrent.CancellationException

/**
 * 加载更多排行榜数据
 */
suspend fun RankingViewModel.loadMoreRankingCoroutine() {
    try {
        loadingMore.postValue(true)
        val type = requestPage
        val nextPage = currentPage + 1
        loadRanking(type, nextPage, true)
    } catch (e: CancellationException) {
        loadingMore.postValue(false)
    } catch (e: Exception) {
        Log.e(tag, "排行榜加载更多出错", e)
        loadingMore.postValue(false)
    }
}

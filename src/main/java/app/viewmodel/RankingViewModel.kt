/*
 * Holds the ranking screen state: movie rankings by type with paging, the rich list, and their
 * loading and error flags. Many of these are exposed under several alias names that share one
 * LiveData. The extension functions in this package set requestPage and currentPage and call
 * loadRanking, which collects rankingFlow into a RankingFlowCollector that fills rankingItems and
 * posts snapshots.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.model.RankingItem
import com.talvoza.mymovie.model.RichUserItem
import com.talvoza.mymovie.network.rankingFlow

// ==================== 排行榜 ViewModel ====================
class RankingViewModel(application: Application) : AndroidViewModel(application) {

    val tag = "RankingViewModel"

    val appContext = application.applicationContext

    val rankingsMutable = MutableLiveData<List<MovieSummary>>()
    val rankings: MutableLiveData<List<MovieSummary>> = rankingsMutable
    val rankingMovies: MutableLiveData<List<MovieSummary>> = rankingsMutable

    val errorMessage = MutableLiveData<String?>()
    val errorData: MutableLiveData<String?> = errorMessage

    val loading = MutableLiveData<Boolean>()
    val loadingData: MutableLiveData<Boolean> = loading
    val isLoading: MutableLiveData<Boolean> = loading

    /**
     * This starts false and hasMore starts true, so a load-more is allowed before any page
     * arrives.
     */
    val loadingMore = MutableLiveData(false)
    val loadingMoreData: MutableLiveData<Boolean> = loadingMore
    // While a next page loads, an empty list or an error does not replace the rows on screen.
    val errorShown: MutableLiveData<Boolean> = loadingMore

    val hasMore = MutableLiveData(true)
    val hasMoreData: MutableLiveData<Boolean> = hasMore

    val rankingTypes = MutableLiveData<List<RankingItem>>()

    val tycoonRankings = MutableLiveData<List<RichUserItem>>()
    val tycoonRankingsData: MutableLiveData<List<RichUserItem>> = tycoonRankings
    val richItems: MutableLiveData<List<RichUserItem>> = tycoonRankings
    val richUsers: MutableLiveData<List<RichUserItem>> = tycoonRankings

    val tycoonLoading = MutableLiveData(false)
    val tycoonLoadingData: MutableLiveData<Boolean> = tycoonLoading
    val richRefreshing: MutableLiveData<Boolean> = tycoonLoading
    val isRichLoading: MutableLiveData<Boolean> = tycoonLoading
    // While the rich list loads, an empty list does not show the "empty" message yet.
    val hasCoins: MutableLiveData<Boolean> = tycoonLoading

    val tycoonErrorMessage = MutableLiveData<String?>()
    val tycoonErrorData: MutableLiveData<String?> = tycoonErrorMessage
    val richErrorMessage: MutableLiveData<String?> = tycoonErrorMessage

    /**
     * This stays 0 until a page loads; a load-more at 0 asks for page 1 and appends it.
     */
    var currentPage = 0
    /**
     * Holds the ranking type last given to loadRankingCoroutine, not a page number; load-more
     * reads it.
     */
    var requestPage = 1
    /**
     * A mutable accumulation of rows; observers only receive toList() snapshots of it.
     */
    val rankingItems = mutableListOf<MovieSummary>()

    init {
        rankingTypes.value = listOf(
            RankingItem("日榜", 1),
            RankingItem("周榜", 2),
            RankingItem("月榜", 3),
            RankingItem("富豪榜", 4)
        )
    }

    /**
     * Suspends until the flow completes, and the collector applies each emitted result.
     */
    suspend fun loadRanking(type: Int, page: Int, refresh: Boolean) {
        val resultFlow = rankingFlow(type, page)
        val collector = RankingFlowCollector(refresh, this, page, type)
        resultFlow.collect(collector)
    }
}

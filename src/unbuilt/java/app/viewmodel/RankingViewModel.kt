package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.model.RankingItem
import com.talvoza.mymovie.network.RankingFlow
import kotlinx.coroutines.flow.flow

// ==================== 排行榜 ViewModel ====================
class RankingViewModel(application: Application) : AndroidViewModel(application) {

    val tag = "RankingViewModel"

    val appContext = application.applicationContext

    val rankingsMutable = MutableLiveData<List<MovieSummary>>()
    val rankings: MutableLiveData<List<MovieSummary>> = rankingsMutable

    val errorMessage = MutableLiveData<String?>()
    val errorData: MutableLiveData<String?> = errorMessage

    val loading = MutableLiveData<Boolean>()
    val loadingData: MutableLiveData<Boolean> = loading

    val loadingMore = MutableLiveData(false)
    val loadingMoreData: MutableLiveData<Boolean> = loadingMore

    val hasMore = MutableLiveData(true)
    val hasMoreData: MutableLiveData<Boolean> = hasMore

    val rankingTypes = MutableLiveData<List<RankingItem>>()

    val tycoonRankings = MutableLiveData<List<TycoonRankingItem>>()
    val tycoonRankingsData: MutableLiveData<List<TycoonRankingItem>> = tycoonRankings

    val tycoonLoading = MutableLiveData(false)
    val tycoonLoadingData: MutableLiveData<Boolean> = tycoonLoading

    val tycoonErrorMessage = MutableLiveData<String?>()
    val tycoonErrorData: MutableLiveData<String?> = tycoonErrorMessage

    /**
     * currentPage stays 0 until the first page lands. requestPage holds the last requested ranking
     * type.
     */
    var currentPage = 0
    var requestPage = 1
    /**
     * Accumulated list across pages. Observers get copies made with toList, so later clear or add
     * calls don't change what they hold.
     */
    val rankingItems = mutableListOf<MovieSummary>()

    init {
        // Each id is passed as the ranking type and forms the cache key "ranking_data_<id>".
        rankingTypes.value = listOf(
            RankingItem("日榜", 1),
            RankingItem("周榜", 2),
            RankingItem("月榜", 3),
            RankingItem("富豪榜", 4)
        )
    }

    /**
     * A new collector is made per call with this page and type. refresh=false replaces
     * rankingItems, and true appends.
     */
    suspend fun loadRanking(type: Int, page: Int, refresh: Boolean) {
        val flowBlock = RankingFlow(type, page)
        val resultFlow = flow(flowBlock)
        val collector = RankingFlowCollector(refresh, this, page, type)
        resultFlow.collect(collector)
    }
}

/*
 * Holds the state of the movie detail screen: detail, related titles, preview ad, error and
 * loading LiveData, plus play URL state kept in a PlayerViewModelState built on viewModelScope.
 * playEpisode reads the preferred quality, marks the repository busy and launches a PlayUrlFetcher
 * in the repository's scope, and its results arrive through the repository LiveData re-exposed
 * here. onCleared puts that repository state back to empty values.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.PlayDenied
import app.player.PlayUrlFetcher
import app.player.PlayerViewModelState
import com.talvoza.mymovie.MyApplication
import com.talvoza.mymovie.model.Ads
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.model.VodInfo
import kotlinx.coroutines.launch

// ==================== 影片详情 ViewModel ====================
class MovieDetailViewModel : ViewModel() {

    val tag = "MovieDetailViewModel"
    val repository = PlayerViewModelState(viewModelScope)

    // The movie detail (MovieDetailCoroutine → FlowResultCollector 3).
    val vodInfoLiveData = MutableLiveData<VodInfo>()
    val relatedLiveData = MutableLiveData<List<MovieSummary>>()
    val previewAdLiveData = MutableLiveData<Ads?>()
    val errorLiveData = MutableLiveData<String?>()
    /**
     * errorMessage and isLoading are second names for the same LiveData objects, not copies.
     */
    val errorMessage: MutableLiveData<String?> = errorLiveData
    val loadingLiveData = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> = loadingLiveData

    val urlData = repository.urlData
    val errorData = repository.errorData
    val loadingData = repository.loadingData
    val stateData = repository.stateData
    val messageData = repository.messageData
    val progressData = repository.progressData

    /** The play URL failures the screen resets once shown: messages and refusals (401/403). */
    val playback = Playback(repository.messageData, repository.progressData)

    /**
     * Pairs the repository's messageData as playError with its progressData as playDenied.
     */
    class Playback(val playError: MutableLiveData<String?>, val playDenied: MutableLiveData<PlayDenied?>)

    override fun onCleared() {
        // Resets each of the six repository LiveData to an empty list, false or null, so no URL,
        // error or message stays in it.
        repository.urlMutable.value = emptyList()
        repository.errorMutable.value = null
        repository.loadingMutable.value = null
        repository.stateMutable.value = false
        repository.messageMutable.value = null
        repository.progressMutable.value = null
    }

    fun playEpisode(vodId: Int, line: PlayUrlLine, episodeIndex: Int) {
        val playId = line.playIdAt(episodeIndex)
        val episodeNum = line.episodeNumAt(episodeIndex)
        val prefs = MyApplication.instance.applicationContext
            .getSharedPreferences("player_settings", Context.MODE_PRIVATE)
        // A missing or blank preference falls back to "1080".
        val quality = prefs.getString("preferred_quality", null)?.takeIf { !it.isBlank() } ?: "1080"
        val lineId = line.line
        // This is set synchronously, before the fetcher is launched.
        repository.stateMutable.value = true
        val fetcher = PlayUrlFetcher(
            repository = repository,
            playId = playId,
            vodId = vodId,
            lineId = lineId,
            episodeNum = episodeNum,
            quality = quality,
            episodeIndex = episodeIndex
        )
        // PlayUrlFetcher is passed as the coroutine body itself, so it is a suspend function type
        // with CoroutineScope as receiver.
        repository.coroutineScope.launch(block = fetcher)
    }
}

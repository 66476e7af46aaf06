package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.network.playlistListFlow
import app.handlers.PlaylistFlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeedViewModel(application: Application) : AndroidViewModel(application) {

    // The public playlists shown (PlaylistFlowCollector publishes a copy of movies).
    val moviesData = MutableLiveData<List<PlaylistItem>>(emptyList())
    val moviesView: LiveData<List<PlaylistItem>> = moviesData

    val loadingData = MutableLiveData(false)
    val loadingView: LiveData<Boolean> = loadingData

    // True while a refresh runs over a list that is already shown (the swipe indicator).
    val errorData = MutableLiveData(false)
    val errorView: LiveData<Boolean> = errorData

    // The error message of the last load, or null.
    val refreshData = MutableLiveData<Any?>()
    val refreshView: LiveData<Any?> = refreshData

    // True when the loaded list is empty (the empty view).
    val hasMoreData = MutableLiveData(false)
    val hasMoreView: LiveData<Boolean> = hasMoreData

    var currentPage = 1
    var nextPage = 1
    var sortOrder = SortOrder.LATEST
    val movies = mutableListOf<PlaylistItem>()
    var loadingMore = false
    var loadJob: Job? = null

    fun refresh(page: Int, reset: Boolean) {
        if (reset) {
            // A reset stops any running load and always goes ahead.
            loadJob?.cancel()
            loadingMore = false
        } else if (loadingMore) {
            return
        }

        loadJob = viewModelScope.launch {
            loadingMore = !reset

            if (reset) {
                errorData.postValue(movies.isNotEmpty())
                // The loading indicator is only posted for resets that start from an empty list.
                if (movies.isEmpty()) {
                    loadingData.postValue(true)
                }
            }
            refreshData.postValue(null)

            val sortBy = sortOrder.sortBy

            // Sort direction is always descending. Only the field comes from sortOrder.
            playlistListFlow(page, sortBy, "desc")
                .collect(PlaylistFlowCollector(this@FeedViewModel, page, reset, 1))
        }
    }
}

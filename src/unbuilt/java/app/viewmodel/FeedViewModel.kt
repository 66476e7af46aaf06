package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.network.PlaylistListFlow
import app.handlers.PlaylistFlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class FeedViewModel(application: Application) : AndroidViewModel(application) {

    private val _movies = MutableLiveData<List<MovieSummary>>(emptyList())
    val moviesView: LiveData<List<MovieSummary>> = _movies

    private val _loading = MutableLiveData(false)
    val loadingView: LiveData<Boolean> = _loading

    private val _error = MutableLiveData(false)
    val errorView: LiveData<Boolean> = _error

    private val _refresh = MutableLiveData<Any?>()
    val refreshView: LiveData<Any?> = _refresh

    private val _hasMore = MutableLiveData(false)
    val hasMoreView: LiveData<Boolean> = _hasMore

    var currentPage = 1
    var nextPage = 1
    var sortOrder = SortOrder.LATEST
    val movies = mutableListOf<MovieSummary>()
    var autoLoadEnabled = false
    var loadJob: Job? = null

    fun refresh(page: Int, append: Boolean) {
        if (append) {
            // Appending stops any running load and always goes ahead.
            loadJob?.cancel()
            autoLoadEnabled = false
        } else if (autoLoadEnabled) {
            return
        }

        loadJob = viewModelScope.launch {
            autoLoadEnabled = !append

            if (append) {
                _error.postValue(movies.isNotEmpty())
                // The loading indicator is only posted for appends that start from an empty list.
                if (movies.isEmpty()) {
                    _loading.postValue(true)
                }
            }
            _refresh.postValue(null)

            val sortBy = sortOrder.sortBy

            // Sort direction is always descending. Only the field comes from sortOrder.
            flow(PlaylistListFlow(page, sortBy, "desc", null))
                .collect(PlaylistFlowCollector(this@FeedViewModel, page, append, 1))
        }
    }
}

package com.talvoza.mymovie.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.support.AppSessionUtils
import app.ui.list.GridSpacingDecoration
import app.ui.list.MovieListAdapter
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.launch

/**
 * Shows one playlist's movies in a three-column grid, one page at a time.
 */
class PlaylistDetailActivity : AppCompatActivity() {

    lateinit var adapter: MovieListAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyView: TextView
    private lateinit var countView: TextView
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView

    val items = mutableListOf<MovieSummary>()
    /**
     * 0 means the extra was missing or invalid. onCreate refuses ids that are 0 or below.
     */
    var playlistId = 0
    var page = 1
    var lastPage = 1
    var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlist_detail)
        AppSessionUtils.setTransparentStatusBar(this)
        playlistId = intent.getIntExtra("playlist_id", 0)
        val playlistTitle = intent.getStringExtra("playlist_title").orEmpty()
        titleView = findViewById(R.id.tv_playlist_title)
        descriptionView = findViewById(R.id.playlistDetailDescription)
        countView = findViewById(R.id.tv_playlist_count)
        emptyView = findViewById(R.id.empty_view)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh)
        // A blank or missing title keeps the layout's default text.
        if (playlistTitle.isNotBlank()) {
            titleView.text = playlistTitle
        }
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }
        adapter = MovieListAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_playlist_movies)
        val layoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(GridSpacingDecoration())
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the last item comes into view
                if (dy > 0 && !loading && page < lastPage &&
                    layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
                ) {
                    loadDetails(false)
                }
            }
        })
        swipeRefreshLayout.setColorSchemeResources(R.color.kdb_color_primary)
        swipeRefreshLayout.setOnRefreshListener { loadDetails(true) }
        findViewById<Button>(R.id.btn_retry_page)?.setOnClickListener { loadDetails(true) }
        // Checked after the views and listeners are set up, so the error layout and back button
        // still work. No initial request is made.
        if (playlistId <= 0) {
            showErrorState("无效的片单")
            return
        }
        loadDetails(true)
    }

    /**
     * refresh restarts at page 1 and replaces the list; otherwise the next page is appended.
     */
    fun loadDetails(refresh: Boolean) {
        if (loading) return
        val targetPage = if (refresh) 1 else page + 1
        loading = true
        if (refresh && items.isEmpty()) {
            findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_error)?.visibility = View.GONE
        }
        if (refresh) {
            swipeRefreshLayout.isRefreshing = items.isNotEmpty()
        }
        lifecycleScope.launch {
            try {
                val result = ApiService.getInstance().getPlaylistDetail(playlistId, targetPage, 20).getOrThrow()
                val data = result.data
                if (refresh) items.clear()
                items.addAll(data?.items.orEmpty().mapNotNull { it.movie })
                page = targetPage
                lastPage = data?.total_pages ?: targetPage
                adapter.updateMovies(items.toList())
                emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                // There is no toast or login redirect here. A failure is visible only when the
                // list is empty.
                if (items.isEmpty()) showErrorState(e.message ?: "网络异常")
            } finally {
                // Always releases loading and hides both indicators, whatever the outcome.
                finishLoading()
            }
        }
    }

    fun finishLoading() {
        loading = false
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        swipeRefreshLayout.isRefreshing = false
    }

    fun showErrorState(message: String) {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        findViewById<View>(R.id.layout_error)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_empty)?.text = message
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}

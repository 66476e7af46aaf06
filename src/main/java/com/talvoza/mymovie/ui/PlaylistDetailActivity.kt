/*
 * Shows the films in one playlist as a three-column grid, with paging and pull-to-refresh. The
 * playlist is chosen by the "playlist_id" and "playlist_title" intent extras. loadDetails guards
 * against overlapping requests and launches PlaylistLoadTask. That task fills items, page and
 * lastPage, then calls finishLoading or showErrorState. Unlike the list screens, this one has no
 * login check and no silent refresh.
 */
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
import app.callbacks2.DispatchingCallback
import app.handlers.LoadMoreScrollListener
import app.handlers.PlaylistLoadTask
import app.support.AppSessionUtils
import app.ui.list.ActionClickListener
import app.ui.list.GridSpacingDecoration
import app.ui.list.MovieListAdapter
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.MovieSummary
import kotlinx.coroutines.launch

class PlaylistDetailActivity : AppCompatActivity() {

    lateinit var adapter: MovieListAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyView: TextView
    lateinit var countView: TextView
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView

    val items = mutableListOf<MovieSummary>()
    /**
     * Stays 0 when the intent has no id; onCreate then shows an error instead of loading.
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
        // A missing title becomes an empty string. Blank titles keep whatever text the layout
        // sets, and the loaded data may fill it in later.
        val playlistTitle = intent.getStringExtra("playlist_title").orEmpty()
        titleView = findViewById(R.id.tv_playlist_title)
        descriptionView = findViewById(R.id.playlistDetailDescription)
        countView = findViewById(R.id.tv_playlist_count)
        emptyView = findViewById(R.id.empty_view)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh)
        if (playlistTitle.isNotBlank()) {
            titleView.text = playlistTitle
        }
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(ActionClickListener(4, this))
        adapter = MovieListAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_playlist_movies)
        // Three columns per row.
        val layoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(GridSpacingDecoration())
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this, layoutManager, 3))
        swipeRefreshLayout.setColorSchemeResources(R.color.kdb_color_primary)
        // Pull-to-refresh is routed through a dispatcher object, with the same callback class as
        // the list screens.
        swipeRefreshLayout.setOnRefreshListener(DispatchingCallback(9, this))
        findViewById<Button>(R.id.btn_retry_page)?.setOnClickListener { loadDetails(true) }
        // Any id of 0 or below stops here: the error layout is shown and no request is started.
        if (playlistId <= 0) {
            showErrorState("无效的片单")
            return
        }
        loadDetails(true)
    }

    /**
     * A refresh requests page 1; otherwise it requests the page after page, so page 2 leads to
     * page 3. Calls made while loading is true are dropped.
     */
    fun loadDetails(refresh: Boolean) {
        if (loading) return
        val targetPage = if (refresh) 1 else page + 1
        loading = true
        // The progress bar is shown only on the first load of an empty grid. Once films are shown,
        // the swipe spinner marks a refresh.
        if (refresh && items.isEmpty()) {
            findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_error)?.visibility = View.GONE
        }
        if (refresh) {
            swipeRefreshLayout.isRefreshing = items.isNotEmpty()
        }
        // The task runs in lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch { PlaylistLoadTask(this@PlaylistDetailActivity, targetPage, refresh).run() }
    }

    /**
     * The only place the guard is cleared, so the task must call it on every outcome, or later
     * loads will be dropped.
     */
    fun finishLoading() {
        loading = false
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Hides the progress bar and shows the error layout with the given message. The loading flag
     * and the swipe spinner are left as they were.
     */
    fun showErrorState(message: String) {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        findViewById<View>(R.id.layout_error)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_empty)?.text = message
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}

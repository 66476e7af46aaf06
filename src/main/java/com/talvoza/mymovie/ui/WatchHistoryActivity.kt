/*
 * Shows the user's watch history as a list, taken from the server when the saved login is valid
 * and otherwise from the on-device history manager. loadHistory is the single entry point: the
 * cloud path hands off to WatchHistoryLoader inside lifecycleScope, and the local path fills items
 * directly. items holds the rows on screen. refreshAdapter copies it into the adapter, and
 * updateSummary derives the empty view and the summary line from it. The loading flag stops loads
 * from overlapping and is cleared only by finishLoading. onResume reloads silently once a first
 * load has completed.
 */
package com.talvoza.mymovie.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.ClickHandler
import app.callbacks2.DispatchingCallback
import app.handlers.LoadMoreScrollListener
import app.handlers.WatchHistoryItemListener
import app.handlers.WatchHistoryLoader
import app.support.AppSessionUtils
import app.text.TextFormatter
import app.ui.list.ActionClickListener
import app.ui.list.ContentListAdapter
import app.ui.list.WatchHistoryRow
import com.talvoza.mymovie.R
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.launch

class WatchHistoryActivity : AppCompatActivity() {

    /**
     * The adapter's data is cast to ArrayList<WatchHistoryRow> and edited in place, so it must
     * stay a mutable ArrayList.
     */
    lateinit var adapter: ContentListAdapter

    lateinit var swipeRefresh: SwipeRefreshLayout

    lateinit var recyclerView: RecyclerView

    lateinit var emptyView: View

    lateinit var tvSummary: TextView

    val apiClient = ApiService.getInstance()

    /**
     * This is the source list for the screen; adapter.data is a copy that refreshAdapter and
     * removeItem keep in step.
     */
    val items = ArrayList<WatchHistoryRow>()

    /**
     * This is the last page fetched; a non-reset load asks for page + 1.
     */
    var page = 1
    var totalCount = 0L
    var hasMore = false
    /**
     * While true, every loadHistory call returns at once.
     */
    var loading = false
    var loggedIn = false
    /**
     * Set after a completed load; onResume reloads only once this is true.
     */
    var loaded = false

    /**
     * Until this runs, loading stays true and every later loadHistory call is dropped.
     */
    fun finishLoading() {
        loading = false
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        swipeRefresh.isRefreshing = false
    }

    // ── 加载历史记录（云端或本地） ─────────────────────────────────────────

    fun loadHistory(reset: Boolean, silent: Boolean) {
        if (loading) return
        loading = true

        // The full-screen spinner appears only for a visible reset with nothing on screen. With
        // rows already shown, the swipe indicator is used instead: for example, a reset with 10
        // rows sets isRefreshing to true and leaves the spinner hidden.
        if (reset && items.isEmpty() && !silent) {
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
            findViewById<View>(R.id.errorLayout)?.visibility        = View.GONE
        }
        if (reset && !silent) {
            swipeRefresh.isRefreshing = items.isNotEmpty()
        }

        val ctx = this
        val prefs    = ctx.getSharedPreferences("user_info", MODE_PRIVATE)
        val userId   = prefs.getInt("user_id", 0)
        val token    = prefs.getString("token", "") ?: ""
        // Login needs both a positive user_id and a non-empty token; user_id 0 or a missing token
        // falls back to local history.
        loggedIn     = userId > 0 && token.isNotEmpty()

        if (!loggedIn) {
            loadLocalHistory()
            return
        }

        // With page = 2, a reset asks for page 1 and a load-more asks for page 3.
        val pageToLoad = if (reset) 1 else (page + 1)
        lifecycleScope.launch { WatchHistoryLoader(this@WatchHistoryActivity, pageToLoad, reset).load() }
    }

    /** 用本地记录构建视图，与云端接口无关。 */
    fun loadLocalHistory() {
        loggedIn = false
        // Any failure reading local history becomes an empty list, and records are then ordered
        // newest first.
        val local = runCatching { AppSessionUtils.getWatchHistoryManager(this).getHistoryList() }
            .getOrElse { emptyList() }
            .sortedByDescending { it.timestamp }

        val rows = local.map {
            // The stored zero-based episode becomes one-based, and milliseconds become whole
            // seconds: 95500 ms gives 95.
            WatchHistoryRow(
                vodId        = it.movieId,
                episode      = it.episodeIndex + 1,
                title        = it.movieName,
                poster       = it.posterUrl,
                positionSec  = (it.position / 1000).toInt(),
                timeMillis   = it.timestamp,
                sourceIndex  = it.sourceIndex
            )
        }
        items.clear(); items.addAll(rows)
        // Local history is complete in one read, so there is no next page and the total equals the
        // row count.
        totalCount = items.size.toLong()
        hasMore    = false
        loaded     = true
        refreshAdapter()
        findViewById<View>(R.id.errorLayout)?.visibility  = View.GONE
        finishLoading()
    }

    // ── 删除 ────────────────────────────────────────────────────────────────

    fun removeItem(item: WatchHistoryRow) {
        // sameKey serves as a match predicate over both items and the adapter's list.
        val sameKey = ClickHandler(12, item)
        // Every matching row leaves items, but totalCount drops by one only, clamped at 0.
        items.removeAll { sameKey(it) as Boolean }
        totalCount = maxOf(0, totalCount - 1)

        // 只删当前这一条，不动其他数据
        // Only the matching adapter row is removed and notified, so the list animates one removal
        // instead of rebinding everything.
        @Suppress("UNCHECKED_CAST")
        val dataList = adapter.data as ArrayList<WatchHistoryRow>
        // Only the first match in the adapter's list is removed, and only that position is
        // notified.
        val index = dataList.indexOfFirst { sameKey(it) as Boolean }
        if (index >= 0) {
            dataList.removeAt(index)
            adapter.notifyItemRemoved(index)
        }

        updateSummary()
    }

    // ── 工具 ────────────────────────────────────────────────────────────────

    fun refreshAdapter() {
        @Suppress("UNCHECKED_CAST")
        val data = adapter.data as ArrayList<WatchHistoryRow>
        data.clear()
        data.addAll(items)
        adapter.notifyDataSetChanged()
        updateSummary()
    }

    fun updateSummary() {
        val isEmpty = items.isEmpty()
        emptyView.visibility  = if (isEmpty) View.VISIBLE else View.GONE
        tvSummary.visibility  = if (isEmpty) View.GONE else View.VISIBLE

        // The larger of the two counts is shown: totalCount 40 with 20 rows loaded shows 40, and
        // totalCount 3 with 5 rows shows 5.
        val display = maxOf(totalCount, items.size.toLong())
        val tail    = if (loggedIn) " 条记录 · 云端同步"
                      else " 条记录 · 仅本机（登录后可云端同步）"
        tvSummary.text = TextFormatter.format(display, "共 ", tail)
    }

    fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    // ── 生命周期 ────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_history)

        AppSessionUtils.setTransparentStatusBar(this)

        swipeRefresh  = findViewById(R.id.swipeRefresh)
        recyclerView  = findViewById(R.id.recyclerView)
        emptyView     = findViewById(R.id.emptyView)
        tvSummary     = findViewById(R.id.tvSummary)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener(ActionClickListener(6, this))

        // A row opens its title on the detail screen (movie_id, zero-based episode_index); the
        // remove icon asks first, then deletes the record locally or on the server.
        adapter = ContentListAdapter(
            WatchHistoryItemListener(this, 0),
            WatchHistoryItemListener(this, 1)
        )

        val lm = LinearLayoutManager(this)
        recyclerView.layoutManager = lm
        recyclerView.adapter       = adapter
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this, lm, 4))

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        swipeRefresh.setOnRefreshListener(DispatchingCallback(12, this))

        // Retry runs a full, visible reset from page 1.
        findViewById<Button>(R.id.btnRetry)?.setOnClickListener { loadHistory(reset = true, silent = false) }

        loadHistory(reset = true, silent = false)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen refreshes without a spinner, but only after the first load and
        // never during one.
        if (loaded && !loading) loadHistory(reset = true, silent = true)
    }

    companion object {

        @JvmStatic
        fun showEmptyMessage(activity: WatchHistoryActivity, message: String) {
            activity.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            activity.findViewById<View>(R.id.errorLayout)?.visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.errorText)?.text = message
        }

        const val DEFAULT_COUNT = 0
    }
}

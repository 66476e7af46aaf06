/*
 * Shows the signed-in user's playlists in a paged list with pull-to-refresh, scroll-to-load-more
 * and a create/edit dialog. onCreate wires the views and the handler objects, then starts the
 * first load. The loading work itself runs in LoadPlaylistsCoroutine, launched from loadPlaylists.
 * That coroutine and the handlers read and write this activity's public fields (items, page,
 * lastPage, totalCount, loading, ready) and call back into finishLoading, handleError,
 * showErrorState and showToast. The loading flag is the shared guard: loadPlaylists sets it and
 * only finishLoading clears it, so at most one request is in flight.
 */
package com.talvoza.mymovie.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.ClickHandler
import app.callbacks2.DispatchingCallback
import app.handlers.LoadMoreScrollListener
import app.handlers.LoadPlaylistsCoroutine
import app.handlers.MyPlaylistsClickListener
import app.handlers.PlaylistDialogShowListener
import app.support.AppSessionUtils
import app.text.DeleteHandler
import app.ui.list.ContentListAdapter
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.network.SessionExpiredException
import kotlinx.coroutines.launch

/**
 * Shows the signed-in user's playlists one page at a time. Rows can be opened, edited, made public
 * or private, deleted, or created from a dialog.
 */
class MyPlaylistsActivity : AppCompatActivity() {

    /**
     * Public rather than private so the handler and coroutine classes given this activity can use
     * these members.
     */
    val api = ApiService.getInstance()
    lateinit var adapter: ContentListAdapter
    val items = ArrayList<PlaylistItem>()
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: View
    lateinit var tvSummary: TextView

    /**
     * page is the last page requested through this class's paging math; a refresh restarts it from
     * 1.
     */
    var page = 1
    var lastPage = 1
    var totalCount = 0L
    var loading = false
    /**
     * ready starts false, and here it is read only by onResume, so onResume does no reload until
     * it is set.
     */
    var ready = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_playlists)
        AppSessionUtils.setTransparentStatusBar(this)
        // When not logged in, the early return leaves every lateinit view unbound; onResume still
        // runs afterwards, but with ready still false it never reaches those views.
        if (!AppSessionUtils.isLoggedIn(this)) {
            AppSessionUtils.redirectToLoginDefault(this, "请先登录")
            return
        }
        swipeRefresh = findViewById(R.id.swipe_refresh)
        recyclerView = findViewById(R.id.rv_playlists)
        emptyView = findViewById(R.id.empty_view)
        tvSummary = findViewById(R.id.tv_title_count)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(MyPlaylistsClickListener(this, 0))
        findViewById<ImageView>(R.id.btn_search).setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        findViewById<TextView>(R.id.btn_create_playlist).setOnClickListener(MyPlaylistsClickListener(this, 1))
        // The first callback opens a playlist and the second opens the row's menu (edit, public,
        // delete). The extra keys must match the ones PlaylistDetailActivity reads.
        adapter = ContentListAdapter(ClickHandler(5, this), DeleteHandler(0, this))
        val layoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        // The listener is given the layout manager so it can see how far the list has scrolled.
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this, layoutManager, 1))
        swipeRefresh.setColorSchemeResources(R.color.kdb_color_primary)
        swipeRefresh.setOnRefreshListener(DispatchingCallback(7, this))
        // The retry button is optional in the layout, hence the safe call; a retry is a visible,
        // non-silent refresh of page 1.
        findViewById<Button>(R.id.btn_retry_page)?.setOnClickListener { loadPlaylists(true, false) }
        // On the first load items is empty, so the full-screen progress bar shows instead of the
        // swipe spinner.
        loadPlaylists(true, false)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from another screen refreshes page 1 silently, with neither spinner nor
        // progress bar shown, and only when no load is running.
        if (ready && !loading) {
            loadPlaylists(true, true)
        }
    }

    /**
     * A refresh always asks for page 1, and otherwise the page after the current one: with page =
     * 3, refresh = false requests page 4, while refresh = true requests page 1. loading is set
     * before the coroutine starts, so a second call from the scroll listener or swipe gesture
     * returns at once until finishLoading runs.
     */
    fun loadPlaylists(refresh: Boolean, silent: Boolean) {
        if (loading) return
        val targetPage = if (refresh) 1 else page + 1
        loading = true
        // The full-screen progress bar and the hidden error layout apply only to a visible refresh
        // of an empty list.
        if (refresh && items.isEmpty() && !silent) {
            findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_error)?.visibility = View.GONE
        }
        if (refresh && !silent) {
            // With rows already shown, the swipe spinner marks the refresh; with an empty list it
            // is turned off, because the progress bar is showing.
            swipeRefresh.isRefreshing = items.isNotEmpty()
        }
        // lifecycleScope cancels the coroutine when the activity is destroyed.
        lifecycleScope.launch { LoadPlaylistsCoroutine(this@MyPlaylistsActivity, targetPage, refresh).run() }
    }

    /**
     * Clears both indicators whichever one was shown, so it is correct after any kind of load.
     */
    fun finishLoading() {
        loading = false
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        swipeRefresh.isRefreshing = false
    }

    fun handleError(error: Throwable) {
        // An expired session sends the user back to the login screen
        if (error is SessionExpiredException) {
            AppSessionUtils.logout(this)
            AppSessionUtils.redirectToLoginDefault(this, "登录已失效，请重新登录")
            return
        }
        // Any other error is logged and shown as a toast; a null message falls back to a generic
        // network text.
        Log.w("MyPlaylistsActivity", "请求失败: " + error.message)
        showToast(error.message ?: "网络异常")
    }

    /**
     * Does not reset loading or the swipe spinner; that is left to finishLoading.
     */
    fun showErrorState(message: String) {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        findViewById<View>(R.id.layout_error)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_empty)?.text = message
    }

    /**
     * Passing null opens the dialog in create mode with empty fields; passing an item pre-fills
     * them for editing.
     */
    fun showPlaylistDialog(editing: PlaylistItem?) {
        val form = layoutInflater.inflate(R.layout.dialog_playlist_form, null)
        val nameInput = form.findViewById<EditText>(R.id.et_title)
        val descInput = form.findViewById<EditText>(R.id.et_description)
        val visibleSwitch = form.findViewById<SwitchCompat>(R.id.switch_playlist_public)
        if (editing != null) {
            nameInput.setText(editing.displayTitle())
            // Puts the cursor after the pre-filled name.
            nameInput.setSelection(nameInput.getText().length)
            descInput.setText(editing.displayDescription())
            // The switch is on only when is_public equals exactly 1; any other value leaves it
            // off.
            visibleSwitch.isChecked = editing.is_public == 1
        }
        val dialog = AlertDialog.Builder(this)
            .setTitle(if (editing == null) "新建片单" else "编辑片单")
            .setView(form)
            .setPositiveButton(if (editing == null) "创建" else "保存", null)
            .setNegativeButton("取消", null)
            .create()
        // The positive button is rebound so the dialog stays open until the input is valid
        dialog.setOnShowListener(PlaylistDialogShowListener(nameInput, descInput, dialog, visibleSwitch, editing, this))
        // The dialog is built and shown on every call; nothing is kept between calls.
        dialog.show()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}

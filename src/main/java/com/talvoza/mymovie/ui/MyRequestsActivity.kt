/*
 * Shows the signed-in user's film requests in a paged list, and lets the user create or edit a
 * request through a dialog. onCreate binds the views and handlers, then launches two things: the
 * request-config load and the first page of the list. RequestListLoader fills the public state
 * (items, page, lastPage, totalCount, ready) and calls back into finishLoading, handleError,
 * showErrorState and updateSummary. The loading flag lets only one list request run at a time.
 * coinCost is shared between the summary line and the create dialog, which both read it.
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.ClickHandler
import app.callbacks2.DispatchingCallback
import app.handlers.LoadMoreScrollListener
import app.handlers.MyRequestsClickListener
import app.handlers.RequestConfigLoader
import app.handlers.RequestListLoader
import app.handlers.UserRequestDialogShowListener
import app.support.AppSessionUtils
import app.support.DataCacheManager
import app.text.DeleteHandler
import app.support.UserInfoTypeToken
import app.ui.list.ContentListAdapter
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.network.SessionExpiredException
import kotlinx.coroutines.launch

class MyRequestsActivity : AppCompatActivity() {

    /**
     * Public so the loaders, listeners and handlers given this activity can use these members.
     */
    val api = ApiService.getInstance()
    lateinit var adapter: ContentListAdapter
    val items = ArrayList<UserRequestItem>()
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: View
    lateinit var tvSummary: TextView

    var page = 1
    var lastPage = 1
    var totalCount = 0L
    var loading = false
    var ready = false
    /**
     * -1 means no cost is known yet. showRequestDialog treats any negative value as 0, and
     * updateSummary shows the cost only when it is above 0.
     */
    var coinCost = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_requests)
        AppSessionUtils.setTransparentStatusBar(this)
        // The early return leaves the lateinit views unbound, so nothing later may touch them on
        // this path.
        if (!AppSessionUtils.isLoggedIn(this)) {
            AppSessionUtils.redirectToLoginDefault(this, "请先登录")
            return
        }
        swipeRefresh = findViewById(R.id.swipe_refresh)
        recyclerView = findViewById(R.id.rv_requests)
        emptyView = findViewById(R.id.empty_view)
        tvSummary = findViewById(R.id.tv_title_count)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(MyRequestsClickListener(this, 0))
        findViewById<ImageView>(R.id.btn_search).setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        findViewById<TextView>(R.id.btn_create_playlist).setOnClickListener(MyRequestsClickListener(this, 1))
        // Here the first callback opens the row's menu (edit, delete) and the second opens the
        // row's film.
        adapter = ContentListAdapter(DeleteHandler(1, this), ClickHandler(7, this))
        val layoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        // Same load-more listener class as the playlist screens, given this activity and its
        // layout manager.
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this, layoutManager, 2))
        swipeRefresh.setColorSchemeResources(R.color.kdb_color_primary)
        swipeRefresh.setOnRefreshListener(DispatchingCallback(8, this))
        findViewById<Button>(R.id.btn_retry_page)?.setOnClickListener { loadRequests(true, false) }
        // The config load is launched on its own, with no ordering against the list load below, so
        // either may finish first.
        lifecycleScope.launch { RequestConfigLoader(this@MyRequestsActivity).load() }
        loadRequests(true, false)
    }

    /**
     * Paging works as in the playlist screen: a refresh requests page 1, otherwise page + 1.
     * loading blocks a second call until finishLoading clears it.
     */
    fun loadRequests(refresh: Boolean, silent: Boolean) {
        if (loading) return
        val targetPage = if (refresh) 1 else page + 1
        loading = true
        // The full-screen progress bar appears only for a visible refresh while the list is still
        // empty.
        if (refresh && items.isEmpty() && !silent) {
            findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_error)?.visibility = View.GONE
        }
        // The swipe spinner is on only when rows are already visible.
        if (refresh && !silent) {
            swipeRefresh.isRefreshing = items.isNotEmpty()
        }
        lifecycleScope.launch { RequestListLoader(this@MyRequestsActivity, targetPage, refresh).load() }
    }

    /**
     * Resets the guard and hides both indicators, whichever was shown.
     */
    fun finishLoading() {
        loading = false
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        swipeRefresh.isRefreshing = false
    }

    /**
     * Apart from an expired session, errors only log and show a toast; the list and its state are
     * left unchanged.
     */
    fun handleError(error: Throwable) {
        // An expired session sends the user back to the login screen
        if (error is SessionExpiredException) {
            AppSessionUtils.logout(this)
            AppSessionUtils.redirectToLoginDefault(this, "登录已失效，请重新登录")
            return
        }
        Log.w("MyRequestsActivity", "请求失败: " + error.message)
        showToast(error.message ?: "网络异常")
    }

    /**
     * Leaves the loading flag alone; finishLoading must still be called.
     */
    fun showErrorState(message: String) {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        findViewById<View>(R.id.layout_error)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_empty)?.text = message
    }

    /**
     * Does nothing until ready is set, so the empty view and summary don't change before the first
     * load result.
     */
    fun updateSummary() {
        if (!ready) return
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        tvSummary.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        // The count shown never falls below the rows on screen: with totalCount 10 and 12 items
        // loaded it shows 12, and with totalCount 40 and 20 items it shows 40.
        val displayTotal = maxOf(totalCount, items.size.toLong())
        tvSummary.text = buildString {
            append("共 ").append(displayTotal).append(" 条申请")
            // With coinCost 5 the line becomes "共 12 条申请 · 每次求片最低消耗 5 金币"; with 0 or -1 the cost
            // part is left out.
            if (coinCost > 0) append(" · 每次求片最低消耗 ").append(coinCost).append(" 金币")
        }
    }

    fun showRequestDialog(editing: UserRequestItem?) {
        val form = layoutInflater.inflate(R.layout.dialog_user_request_form, null)
        val titleInput = form.findViewById<EditText>(R.id.et_title)
        val yearInput = form.findViewById<EditText>(R.id.et_year)
        val regionInput = form.findViewById<EditText>(R.id.et_region)
        val directorInput = form.findViewById<EditText>(R.id.et_director)
        val actorsInput = form.findViewById<EditText>(R.id.et_actors)
        val descInput = form.findViewById<EditText>(R.id.et_description)
        val coinSection = form.findViewById<View>(R.id.layout_coin_section)
        val coinLabel = form.findViewById<TextView>(R.id.tv_coin_label)
        val coinInput = form.findViewById<EditText>(R.id.et_coin)
        val coinHint = form.findViewById<TextView>(R.id.tv_coin_hint)
        // A null item means a new request; only a new request gets the coin section.
        val isCreate = editing == null

        // Null fields on the item become empty text instead of the string "null".
        editing?.let {
            titleInput.setText(it.title ?: "")
            yearInput.setText(it.year ?: "")
            regionInput.setText(it.region ?: "")
            directorInput.setText(it.director ?: "")
            actorsInput.setText(it.actors ?: "")
            descInput.setText(it.description ?: "")
            titleInput.setSelection(titleInput.getText().length)
        }

        coinSection.visibility = if (isCreate) View.VISIBLE else View.GONE
        if (isCreate) {
            // The field is pre-filled only when a minimum exists. For example, coinCost -1 gives
            // minCoin 0, the optional label and an empty field, while coinCost 3 gives the label
            // with 最低 3 and "3" already typed in.
            val minCoin = if (coinCost < 0) 0 else coinCost
            coinLabel.text = if (minCoin > 0) "消耗金币（最低 $minCoin）" else "消耗金币（可选）"
            if (minCoin > 0) {
                coinInput.setText(minCoin.toString())
            }
            // Reads the user info cached under "user_info"; when nothing is cached, user is null
            // and the hint leaves out the balance.
            val user: UserInfo? = DataCacheManager.getInstance(this).getCache("user_info", UserInfoTypeToken())
            coinHint.text = buildString {
                user?.coin?.let { append("当前金币 ").append(it).append("。") }
                append("金币从账户扣除，越多越优先处理；电视剧季数多需要的金币越多，建议 1 集 1 金币。")
            }
        }

        val dialog = AlertDialog.Builder(this)
            .setTitle(if (isCreate) "申请求片" else "编辑求片")
            .setView(form)
            .setPositiveButton(if (isCreate) "提交申请" else "保存", null)
            .setNegativeButton("取消", null)
            .create()
        // The positive button is rebound so the dialog stays open until the input is valid. The
        // last flag turns on the coin checks, which only a new request has.
        dialog.setOnShowListener(UserRequestDialogShowListener(titleInput, yearInput, regionInput, coinInput,
            descInput, directorInput, actorsInput, dialog, editing, this, isCreate))
        dialog.show()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}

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
import app.support.AppSessionUtils
import app.support.DataCacheManager
import app.text.DeleteHandler
import app.support.UserInfoTypeToken
import app.ui.list.ContentListAdapter
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.UserRequestForm
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.network.ApiErrorException
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.launch

/**
 * Lists the user's film requests one page at a time. Rows can be deleted or edited, and new
 * requests can be created with a coin amount.
 */
class MyRequestsActivity : AppCompatActivity() {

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
     * -1 means the minimum coin cost is unknown. The summary hides the coin text while it is not
     * positive, and the dialog treats negatives as 0.
     */
    var coinCost = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_requests)
        AppSessionUtils.setTransparentStatusBar(this)
        if (!AppSessionUtils.isLoggedIn(this)) {
            AppSessionUtils.redirectToLoginDefault(this, "请先登录")
            return
        }
        swipeRefresh = findViewById(R.id.swipe_refresh)
        recyclerView = findViewById(R.id.rv_requests)
        emptyView = findViewById(R.id.empty_view)
        tvSummary = findViewById(R.id.tv_title_count)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.btn_search).setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        findViewById<TextView>(R.id.btn_create_playlist).setOnClickListener { showRequestDialog(null) }
        // Here the first callback confirms deletion and the second opens the row's film.
        adapter = ContentListAdapter(DeleteHandler(1, this), ClickHandler(7, this))
        val layoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the last item comes into view
                if (dy > 0 && !loading && page < lastPage &&
                    layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
                ) {
                    loadRequests(false, false)
                }
            }
        })
        swipeRefresh.setColorSchemeResources(R.color.kdb_color_primary)
        swipeRefresh.setOnRefreshListener { loadRequests(true, false) }
        findViewById<Button>(R.id.btn_retry_page)?.setOnClickListener { loadRequests(true, false) }
        // Fetched alongside the first page, and any failure leaves coinCost at -1. If this
        // finishes first, updateSummary waits for ready, and the page load's updateSummary call
        // then includes the cost.
        lifecycleScope.launch {
            runCatching { api.getRequestConfig().getOrThrow().data?.minCoinCost ?: 0 }.onSuccess {
                coinCost = it
                updateSummary()
            }
        }
        loadRequests(true, false)
    }

    fun loadRequests(refresh: Boolean, silent: Boolean) {
        if (loading) return
        val targetPage = if (refresh) 1 else page + 1
        loading = true
        if (refresh && items.isEmpty() && !silent) {
            findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_error)?.visibility = View.GONE
        }
        if (refresh && !silent) {
            swipeRefresh.isRefreshing = items.isNotEmpty()
        }
        lifecycleScope.launch {
            try {
                val result = api.getRequestList(targetPage, 20).getOrThrow().data
                if (refresh) items.clear()
                items.addAll(result?.list.orEmpty())
                page = targetPage
                lastPage = result?.totalPages ?: targetPage
                totalCount = result?.total ?: 0L
                ready = true
                adapter.submitList(items.toList())
                // Also toggles the empty view and the summary visibility, which the playlists
                // screen does inline.
                updateSummary()
            } catch (e: Exception) {
                handleError(e)
                if (items.isEmpty()) showErrorState(e.message ?: "网络异常")
            } finally {
                finishLoading()
            }
        }
    }

    fun finishLoading() {
        loading = false
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        swipeRefresh.isRefreshing = false
    }

    fun handleError(error: Throwable) {
        // An expired session sends the user back to the login screen
        if (error is ApiErrorException) {
            AppSessionUtils.logout(this)
            AppSessionUtils.redirectToLoginDefault(this, "登录已失效，请重新登录")
            return
        }
        Log.w("MyRequestsActivity", "请求失败: " + error.message)
        showToast(error.message ?: "网络异常")
    }

    fun showErrorState(message: String) {
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        findViewById<View>(R.id.layout_error)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_empty)?.text = message
    }

    fun updateSummary() {
        // Skipped until a page has loaded, so an early coin-cost result cannot show an empty
        // state.
        if (!ready) return
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        tvSummary.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        // Never shows fewer than the rows on screen. For example, total 0 with 12 rows loaded
        // gives "共 12 条申请".
        val displayTotal = maxOf(totalCount, items.size.toLong())
        tvSummary.text = buildString {
            append("共 ").append(displayTotal).append(" 条申请")
            if (coinCost > 0) append(" · 每次求片最低消耗 ").append(coinCost).append(" 金币")
        }
    }

    /**
     * The row's delete action: asks first; a pending request gives its coins back.
     */
    fun confirmDelete(item: UserRequestItem) {
        AlertDialog.Builder(this)
            .setTitle("删除求片申请")
            .setMessage("确定删除「${item.displayTitle()}」？未处理时会退回金币。")
            .setPositiveButton("删除") { _, _ ->
                lifecycleScope.launch {
                    // The list reloads only when the server accepted the delete.
                    if (api.deleteRequest(item.id).getOrNull()?.code == 200) {
                        showToast("申请已删除")
                        loadRequests(true, false)
                    } else {
                        showToast("删除失败")
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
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
        val isCreate = editing == null

        editing?.let {
            titleInput.setText(it.title ?: "")
            yearInput.setText(it.year ?: "")
            regionInput.setText(it.region ?: "")
            directorInput.setText(it.director ?: "")
            actorsInput.setText(it.actors ?: "")
            descInput.setText(it.description ?: "")
            titleInput.setSelection(titleInput.getText().length)
        }

        // Coins are chosen only when creating. Edits keep the existing amount.
        coinSection.visibility = if (isCreate) View.VISIBLE else View.GONE
        if (isCreate) {
            val minCoin = if (coinCost < 0) 0 else coinCost
            coinLabel.text = if (minCoin > 0) "消耗金币（最低 $minCoin）" else "消耗金币（可选）"
            if (minCoin > 0) {
                // Prefilled only when a positive minimum is known. Otherwise the field stays blank
                // and the amount is optional.
                coinInput.setText(minCoin.toString())
            }
            // Reads the user from the local cache. Without it, the balance sentence is left out of
            // the hint.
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
        // The positive button is rebound so the dialog stays open until the input is valid
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val title = titleInput.getText()?.toString()?.trim().orEmpty()
                val year = yearInput.getText()?.toString()?.trim().orEmpty()
                val region = regionInput.getText()?.toString()?.trim().orEmpty()
                val director = directorInput.getText()?.toString()?.trim().orEmpty()
                val actors = actorsInput.getText()?.toString()?.trim().orEmpty()
                val description = descInput.getText()?.toString()?.trim().orEmpty()
                if (title.isEmpty()) {
                    showToast("请输入影片名称")
                    return@setOnClickListener
                }

                lifecycleScope.launch {
                    val coin = if (isCreate) {
                        // coinCost is read at submit time, so a cost that arrived after the dialog
                        // opened still applies here.
                        val minCoin = if (coinCost < 0) 0 else coinCost
                        // A blank or non-numeric entry falls back to the minimum. For example,
                        // with coinCost 5, "" or "abc" gives 5.
                        coinInput.getText()?.toString()?.trim()?.toLongOrNull() ?: minCoin.toLong()
                    } else {
                        // editing is non-null whenever isCreate is false.
                        editing!!.coinCost.toLong()
                    }
                    val request = UserRequestForm(
                        title = title,
                        year = year,
                        region = region,
                        description = description,
                        director = director,
                        actors = actors,
                        coinCost = coin.toInt()
                    )
                    // On failure the dialog stays open so the input is kept.
                    val result = if (isCreate) api.submitRequestForm(request) else api.updateRequest(editing!!.id, request)
                    val success = result.getOrNull()?.code == 200
                    if (success) {
                        showToast(if (isCreate) "申请已提交" else "申请已更新")
                        dialog.dismiss()
                        loadRequests(true, false)
                    } else {
                        showToast("申请保存失败")
                    }
                }
            }
        }
        dialog.show()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}

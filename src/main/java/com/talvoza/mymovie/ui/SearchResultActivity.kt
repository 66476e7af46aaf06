/*
 * Shows search results for the keyword passed in the "query" extra as a three-column grid, and
 * lets the user edit the keyword and search again. loadResults is the single entry point for
 * fetching: it rejects blank keywords, resets the list and shows the loading state for a new
 * search, records currentKeyword, currentPage and isLoading, then launches searchWithNetworkCheck
 * in the lifecycle scope. showResults, showError and showEmpty each make one of the list, error
 * and empty views visible and hide the others. The loading view is hidden by all three.
 */
package com.talvoza.mymovie.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.InputWatcher
import app.handlers.PaginationScrollListener
import app.handlers.SearchEditorActionListener
import app.handlers.SearchResultClickListener
import app.handlers.searchWithNetworkCheck
import app.support.AppSessionUtils
import app.support.DataCacheManager
import app.ui.list.GridSpacingDecoration
import app.ui.list.MovieListAdapter
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.MovieSummary
import kotlinx.coroutines.launch

/**
 * 搜索结果页面
 */
class SearchResultActivity : AppCompatActivity() {

    /**
     * Log tag for this screen.
     */
    val TAG = "SearchResultActivity"
    /**
     * 搜索结果列表。
     */
    lateinit var recyclerView: RecyclerView
    /**
     * 加载状态视图，首次搜索或重试时展示。
     */
    lateinit var loadingView: android.view.View
    /**
     * 错误状态视图，包含重试按钮。
     */
    lateinit var errorView: android.view.View
    /**
     * 空结果状态视图，提示当前关键词无结果。
     */
    lateinit var emptyView: android.view.View
    /**
     * 返回按钮，退出结果页。
     */
    lateinit var backButton: android.view.View
    /**
     * 搜索输入框，允许用户在结果页内继续修改关键词。
     */
    lateinit var searchInput: EditText
    /**
     * 清空输入按钮，清空当前关键词。
     */
    lateinit var clearSearchButton: ImageView
    /**
     * 搜索历史管理器。
     */
    lateinit var searchHistoryManager: DataCacheManager

    /**
     * 结果列表适配器。
     */
    lateinit var adapter: MovieListAdapter

    /**
     * 当前已加载到的结果页码。
     */
    var currentPage = 1
    /**
     * 总页数。
     */
    var totalPages = 1
    /**
     * 当前是否正在请求搜索结果。
     */
    var isLoading = false
    /**
     * 当前结果页对应的搜索关键词。
     */
    var currentKeyword = ""
    /**
     * 当前已加载的搜索结果。
     */
    val searchResults = ArrayList<MovieSummary>()

    /**
     * 页面创建时读取关键词、初始化列表并加载第一页结果。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_results)

    AppSessionUtils.setTransparentStatusBar(this)

        searchHistoryManager = DataCacheManager(this)

        // 获取查询关键词。
        val query = intent.getStringExtra("query")?.trim() ?: ""
        // A missing extra becomes an empty string, so loadResults below shows the empty state
        // instead of sending a request.
        currentKeyword = query
        // The keyword is saved to history only when it is non-blank after trimming.
        if (currentKeyword.isNotEmpty()) {
            // 关键词非空时写入搜索历史。
            searchHistoryManager.addSearchHistory(currentKeyword)
        }

        // 初始化视图。
        recyclerView = findViewById(R.id.search_results_list)
        loadingView = findViewById(R.id.loading_container)
        errorView = findViewById(R.id.error_container)
        emptyView = findViewById(R.id.empty_container)
        backButton = findViewById(R.id.backButton)
        searchInput = findViewById(R.id.search_input)
        clearSearchButton = findViewById(R.id.clear_search_button)

        // 同步当前关键词和右侧清空按钮状态。
        searchInput.setText(currentKeyword)
        // The clear button shows only when there is a keyword, so an empty box has no clear icon.
        clearSearchButton.visibility = if (currentKeyword.isEmpty()) View.GONE else View.VISIBLE

        // 设置RecyclerView。
    adapter = MovieListAdapter()
        // Span count 3 puts three results in each grid row.
        val layoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(GridSpacingDecoration())

        // 添加滚动监听器，实现分页加载。
        recyclerView.addOnScrollListener(PaginationScrollListener(1, this))

        // 返回按钮。
        backButton.setOnClickListener(SearchResultClickListener(this, 0))

        // 重试按钮。
        errorView.findViewById<android.view.View>(R.id.retry_button).setOnClickListener(SearchResultClickListener(this, 1))

        // 搜索框清除按钮。
        clearSearchButton.setOnClickListener(SearchResultClickListener(this, 2))

        // 输入框文本监听。
        searchInput.addTextChangedListener(InputWatcher(3, this))

        // IME搜索动作。
        searchInput.setOnEditorActionListener(SearchEditorActionListener(2, this))

        // 执行首次搜索。
        loadResults(1, currentKeyword, true)
    }

    /**
     * 显示错误状态并展示错误信息。
     * @param message 错误提示文本。
     */
    fun showError(message: String) {
        // Showing the error view hides the other three state views, so only the retry UI is on
        // screen.
        errorView.visibility = android.view.View.VISIBLE
        loadingView.visibility = android.view.View.GONE
        recyclerView.visibility = android.view.View.GONE
        emptyView.visibility = android.view.View.GONE
        // The message text lives inside the error view and is set on every call, replacing any
        // earlier message.
        errorView.findViewById<TextView>(R.id.error_message).text = message
    }

    /**
     * 显示结果列表并隐藏加载、错误和空状态视图。
     */
    fun showResults() {
        // Shows the list and hides the other three state views, the reverse of showEmpty.
        recyclerView.visibility = android.view.View.VISIBLE
        loadingView.visibility = android.view.View.GONE
        errorView.visibility = android.view.View.GONE
        emptyView.visibility = android.view.View.GONE
    }

    /**
     * 加载指定页结果，首次加载时清空旧结果并切换到加载状态。
     * @param page 要加载的页码。
     * @param keyword 搜索关键词。
     * @param resetAdapter 是否为重新搜索后的第一页加载。
     */
    fun loadResults(page: Int, keyword: String, resetAdapter: Boolean) {
        // A blank keyword returns before any state changes, so currentKeyword, currentPage and
        // isLoading keep their old values.
        if (keyword.trim().isEmpty()) {
            showEmpty()
            return
        }

        // The trimmed keyword is stored, so later page loads reuse the same text; for example,
        // loadResults(1, "  matrix ", true) stores "matrix".
        currentKeyword = keyword.trim()
        val query = currentKeyword
        // Only a fresh search clears results and shows loading; with resetAdapter false, for a
        // later page, the current list stays visible while it loads.
        if (resetAdapter) {
            // 重新搜索时清空已有结果，并显示加载状态。
            searchResults.clear()
            // The adapter gets the now-empty list, so old results disappear before the new request
            // finishes.
            adapter.updateMovies(searchResults)
            loadingView.visibility = android.view.View.VISIBLE
            recyclerView.visibility = android.view.View.GONE
            errorView.visibility = android.view.View.GONE
            emptyView.visibility = android.view.View.GONE
        }

        // isLoading and currentPage are set before the coroutine starts, so they already describe
        // the request that is in flight.
        isLoading = true
        currentPage = page
        // Launched in lifecycleScope on the activity, so the request is cancelled if the activity
        // is destroyed.
        lifecycleScope.launch { searchWithNetworkCheck(this@SearchResultActivity, query, page) }
    }

    /**
     * 结果为空时显示空状态并隐藏列表、加载和错误视图。
     */
    fun showEmpty() {
        // Shows the empty view and hides the list, loading and error views, so only the no-results
        // message is on screen.
        emptyView.visibility = android.view.View.VISIBLE
        loadingView.visibility = android.view.View.GONE
        recyclerView.visibility = android.view.View.GONE
        errorView.visibility = android.view.View.GONE
    }
}

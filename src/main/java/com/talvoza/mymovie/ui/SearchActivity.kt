/*
 * Runs the search entry screen: it binds the views, attaches click, editor-action and text-change
 * handlers, renders saved history as tappable chips, and starts a hot-search load in the
 * activity's lifecycle scope. Every search path ends in performSearch, which trims the keyword,
 * rejects blanks, saves it to history and opens SearchResultActivity with it as the "query" extra.
 * fetchSuggestions is a suspend function, so it must be called from a coroutine. It checks
 * connectivity first and hides the suggestion area on no network or on a failed request. History
 * is rebuilt in both onCreate and onResume, so it stays current after returning from the results
 * screen.
 */
package com.talvoza.mymovie.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.talvoza.mymovie.R
import com.talvoza.mymovie.network.SearchSuggestionsFlow
import app.handlers.InputWatcher
import app.handlers.LoadHotSearchCoroutine
import app.handlers.QueryCollector
import app.handlers.SearchClickListener
import app.handlers.SearchEditorActionListener
import app.support.AppSessionUtils
import app.support.DataCacheManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * 搜索页面
 */
class SearchActivity : AppCompatActivity() {

    /**
     * Log tag for failed suggestion requests; a failed connectivity check is logged under a
     * separate literal tag.
     */
    val TAG = "SearchActivity"
    /**
     * 当前的搜索建议任务。
     */
    var suggestionJob: Job? = null

    /**
     * 搜索历史管理器，用于读取和写入本地搜索历史。
     */
    lateinit var searchHistoryManager: DataCacheManager
    /**
     * 搜索输入框，承载用户输入的关键词。
     */
    lateinit var searchInput: EditText
    /**
     * 清空输入按钮。
     */
    lateinit var clearSearchButton: ImageView
    /**
     * 取消/返回按钮。
     */
    lateinit var cancelButton: LinearLayout
    /**
     * 搜索历史标签容器。
     */
    lateinit var historySearchContainer: com.google.android.flexbox.FlexboxLayout
    /**
     * 热门搜索标签容器。
     */
    lateinit var hotSearchContainer: com.google.android.flexbox.FlexboxLayout
    /**
     * 搜索建议标签容器。
     */
    lateinit var suggestionsContainer: com.google.android.flexbox.FlexboxLayout
    /**
     * 搜索建议区域容器，无建议数据时整体隐藏。
     */
    lateinit var suggestionsSection: android.view.View
    /**
     * 热门搜索标题控件。
     */
    lateinit var hotSearchTitle: android.view.View
    /**
     * 清空历史按钮。
     */
    lateinit var clearHistoryButton: TextView

    /**
     * 页面创建时初始化控件和监听器，并加载搜索历史与热门搜索。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

    AppSessionUtils.setTransparentStatusBar(this)

        // Must come before refreshHistory below, because reading the lateinit searchHistoryManager
        // before it is assigned throws UninitializedPropertyAccessException.
        searchHistoryManager = DataCacheManager(this)
        searchInput = findViewById(R.id.search_input)
        clearSearchButton = findViewById(R.id.clear_search_button)
        cancelButton = findViewById(R.id.cancel_button)
        historySearchContainer = findViewById(R.id.history_search_container)
        hotSearchContainer = findViewById(R.id.hot_search_container)
        suggestionsContainer = findViewById(R.id.suggestions_container)
        suggestionsSection = findViewById(R.id.suggestions_section)
        hotSearchTitle = findViewById(R.id.hot_search_title)
        clearHistoryButton = findViewById(R.id.clear_history_button)

        // 先隐藏热搜相关控件。
        hotSearchTitle.visibility = View.GONE
        // The hot-search title and container start GONE, so the section takes no space while it
        // has no data.
        hotSearchContainer.visibility = View.GONE

        // 返回按钮。
        cancelButton.setOnClickListener(SearchClickListener(this, 0))

        // 输入框 IME 搜索动作。
        searchInput.setOnEditorActionListener(SearchEditorActionListener(1, this))

        // 输入变化监听。
        searchInput.addTextChangedListener(InputWatcher(2, this))

        // 清空按钮。
        clearSearchButton.setOnClickListener(SearchClickListener(this, 1))

        // 清空历史按钮。
        clearHistoryButton.setOnClickListener(SearchClickListener(this, 2))

        // 加载数据。
        refreshHistory()
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the hot-search
        // load cannot outlive the screen.
        lifecycleScope.launch { LoadHotSearchCoroutine(this@SearchActivity).run() }

        // 自动聚焦输入框并显示键盘。
        searchInput.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline to
        // show it.
        imm.showSoftInput(searchInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 页面恢复时重新刷新搜索历史。
     */
    override fun onResume() {
        super.onResume()
        // On first launch this runs right after onCreate's call; removeAllViews in refreshHistory
        // keeps chips from doubling. Later it picks up keywords that performSearch saved before
        // leaving this screen.
        refreshHistory()
    }

    /**
     * 根据关键词获取搜索建议；无网络或请求失败时隐藏建议区域。
     * @param keyword 用户正在输入的关键词。
     */
    suspend fun fetchSuggestions(keyword: String) {
        // The result is true only when there is an active network whose capabilities include
        // INTERNET; a null network or null capabilities gives false.
        val networkAvailable = try {
            val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetwork
            var available = false
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null) {
                    available = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
            available
        } catch (e: Exception) {
            // 检查失败时按有网络处理。
            Log.e("NetworkUtils", "检查网络状态时发生异常", e)
            // A failed check counts as online, so the request is still tried, and its own catch
            // below hides suggestions if it fails.
            true
        }
        if (!networkAvailable) {
            hideSuggestions()
            return
        }
        try {
            SearchSuggestionsFlow(keyword)(QueryCollector(this, keyword, 1))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still cancels; otherwise the
            // generic catch would swallow it and hide suggestions.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "获取搜索建议失败", e)
            // Any other failure clears the suggestion area rather than leaving chips from an older
            // keyword.
            hideSuggestions()
        }
    }

    /**
     * 隐藏搜索建议区域并清空建议标签。
     */
    fun hideSuggestions() {
        suggestionsSection.visibility = View.GONE
        // Removing the chips as well as hiding the section means stale suggestions never reappear
        // when the section is shown again.
        suggestionsContainer.removeAllViews()
    }

    /**
     * 从缓存刷新搜索历史标签，并在无历史时隐藏历史区域。
     */
    fun refreshHistory() {
        historySearchContainer.removeAllViews()
        val history = searchHistoryManager.getSearchHistory()
        // The history title is looked up on each call rather than kept in a field.
        val historyTitle = findViewById<android.view.View>(R.id.history_search_title)
        // With no history, only the title is hidden; the container was already emptied above, so
        // the section collapses.
        if (history.isEmpty()) {
            // 无历史记录时隐藏历史标题。
            historyTitle.visibility = View.GONE
        } else {
            historyTitle.visibility = View.VISIBLE
            showHistoryChips(historySearchContainer, history)
        }
    }

    /**
     * 执行搜索前校验关键词，并记录历史后跳转结果页。
     * @param keyword 用户输入或点击的关键词。
     */
    fun performSearch(keyword: String) {
        // The keyword is trimmed first, so "  dune " is searched and saved as "dune", and "   "
        // becomes empty and only shows a toast.
        val query = keyword.trim()
        if (query.isEmpty()) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show()
            return
        }
        // 搜索动作触发后立即收起键盘。
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow needs the input's window token; flag 0 closes the keyboard
        // however it was opened.
        imm.hideSoftInputFromWindow(searchInput.windowToken, 0)

        // 保存到搜索历史。
        searchHistoryManager.addSearchHistory(query)

        // 跳转到搜索结果页面。
        val intent = Intent(this, SearchResultActivity::class.java)
        // The "query" key must match the extra that SearchResultActivity reads in its onCreate.
        intent.putExtra("query", query)
        startActivity(intent)
    }

    /**
     * 将关键词列表渲染为可点击的流式标签，点击后执行搜索。
     * @param container 标签容器。
     * @param keywords 关键词列表。
     */
    fun showHistoryChips(container: com.google.android.flexbox.FlexboxLayout, keywords: List<String>) {
        // Clearing first lets this method be called again on the same container without
        // duplicating chips.
        container.removeAllViews()
        keywords.forEach { keyword ->
            val chip = layoutInflater.inflate(R.layout.item_history_tag, container, false) as TextView
            chip.text = keyword
            // Each listener captures its own keyword, so tapping a chip searches exactly that
            // text, through the same trim and blank check as typed input.
            chip.setOnClickListener { performSearch(keyword) }
            container.addView(chip)
        }
    }
}

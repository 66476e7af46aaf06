/*
 * Shows a ranking screen in one of two modes: a three-column movie grid with its podium, or, when
 * rankingMode is 4, a one-column list with its own podium. onCreate inflates the binding, gets the
 * view model, wires the adapters, observers, swipe refresh, scroll listener and tabs, and then
 * starts a first load. Several handler objects are given this activity as a reference. rankingMode
 * decides which view-model coroutine loadRankings starts and which views updateListVisibility
 * shows. The destroyed flag turns the progress and error helpers into no-ops after onDestroy, and
 * onResume clears it.
 */
package com.talvoza.mymovie.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.AvatarBinder
import app.callbacks2.DispatchingCallback
import app.handlers.RankingLoadTask
import app.handlers.RankingUpdateCallback
import app.handlers.ScrollLoadListener
import app.support.AppSessionUtils
import app.support.BottomNavListener
import app.tabs.TabSelectedListener
import app.ui.list.ContentAdapter
import app.ui.list.GridSpacingDecoration
import app.ui.list.MovieListAdapter
import app.viewmodel.loadRankingCoroutine
import app.viewmodel.loadTycoonRankingCoroutine
import app.viewmodel.RankingViewModel
import com.talvoza.mymovie.R
import com.talvoza.mymovie.databinding.ActivityRankingBinding
import com.talvoza.mymovie.databinding.ViewRichPodiumSlotBinding
import com.talvoza.mymovie.model.RichUserItem
import kotlinx.coroutines.launch

class RankingActivity : AppCompatActivity() {
    val TAG = "RankingActivity"
    lateinit var binding: ActivityRankingBinding
    lateinit var viewModel: RankingViewModel
    lateinit var movieAdapter: MovieListAdapter
    lateinit var richAdapter: ContentAdapter
    /**
     * Starts at 1. The value 4 selects the rich list, and any other value is passed to
     * loadRankingCoroutine as the mode.
     */
    var rankingMode = 1
    /**
     * Set in onDestroy and cleared in onResume. The show/hide helpers check it before touching
     * views.
     */
    var destroyed = false

    val isRichMode: Boolean
        get() = rankingMode == 4

    /**
     * All setup runs in one try. If any step throws, the later steps, including the first
     * loadData, are skipped and only a toast is shown. viewModel must be assigned before
     * setupObservers and setupTabs, which both read it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            binding = ActivityRankingBinding.inflate(layoutInflater)
            setContentView(binding.root)
            AppSessionUtils.setTransparentStatusBar(this)
            viewModel = ViewModelProvider(this).get(RankingViewModel::class.java)

            setupAdapters()
            setupObservers()
            setupSwipeRefresh()
            setupScrollListener()
            setupTabs()

            // The lookup is nullable, so a layout without this button skips the retry wiring.
            findViewById<Button?>(R.id.btn_reload)?.setOnClickListener {
                loadData()
            }

            setupBottomNavigation()
            loadData()
        } catch (e: Exception) {
            Log.e(TAG, "onCreate error: ${e.message}", e)
            Toast.makeText(this, "初始化排行榜出错，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    fun setupBottomNavigation() {
        try {
            binding.bottomNavigation.apply {
                setOnApplyWindowInsetsListener(null)
                setOnItemSelectedListener(BottomNavListener(
                    R.id.nav_ranking,
                    this@RankingActivity
                ))
                // The item is selected after the listener is attached.
                setSelectedItemId(R.id.nav_ranking)
            }
        } catch (e: Exception) {
            Log.e(TAG, "setupBottomNavigation error: ${e.message}", e)
        }
    }

    fun loadData() {
        try {
            // The task shows the spinner once the network check passes.
            lifecycleScope.launch { RankingLoadTask(this@RankingActivity).run() }
        } catch (e: Exception) {
            Log.e(TAG, "loadData error: ${e.message}", e)
            showError("\u52a0\u8f7d\u6570\u636e\u5931\u8d25: ${e.message}")
        }
    }

    fun setupAdapters() {
        try {
            movieAdapter = MovieListAdapter()
            binding.rankingRecyclerView.apply {
                // The movie grid uses three columns.
                layoutManager = GridLayoutManager(this@RankingActivity, 3)
                adapter = movieAdapter
                addItemDecoration(GridSpacingDecoration())
            }

            richAdapter = ContentAdapter(3)
            binding.richRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@RankingActivity)
                adapter = richAdapter
            }
        } catch (e: Exception) {
            Log.e(TAG, "setupAdapter error: ${e.message}", e)
        }
    }

    fun setupObservers() {
        try {
            // All six observers share one callback class, told apart by the index 0 to 5. Keep
            // each index paired with the LiveData it is attached to. The observers follow this
            // activity's lifecycle.
            // By the callback's types: 1 and 4 take an error text, 2 and 5 a loading flag.
            val callbacks = (0..5).map { RankingUpdateCallback(this, it) }
            viewModel.rankingMovies.observe(this, Observer<Any?> { callbacks[0](it) })
            viewModel.errorMessage.observe(this, Observer<Any?> { callbacks[1](it) })
            viewModel.isLoading.observe(this, Observer<Any?> { callbacks[2](it) })
            viewModel.richItems.observe(this, Observer<Any?> { callbacks[3](it) })
            viewModel.richErrorMessage.observe(this, Observer<Any?> { callbacks[4](it) })
            viewModel.richRefreshing.observe(this, Observer<Any?> { callbacks[5](it) })
        } catch (e: Exception) {
            Log.e(TAG, "setupObservers error: ${e.message}", e)
        }
    }

    fun setupSwipeRefresh() {
        try {
            binding.swipeRefreshLayout.setOnRefreshListener(DispatchingCallback(10, this))
        } catch (e: Exception) {
            Log.e(TAG, "setupSwipeRefresh error: ${e.message}", e)
        }
    }

    fun setupScrollListener() {
        try {
            binding.scrollView.setOnScrollChangeListener(ScrollLoadListener(1, this))
        } catch (e: Exception) {
            Log.e(TAG, "setupScrollListener error: ${e.message}", e)
        }
    }

    fun setupTabs() {
        try {
            // Clears old tabs first, so rebuilding does not duplicate them.
            binding.tabLayout.removeAllTabs()
            // If rankingTypes has no value, no tabs are added, but the selection listener is still
            // attached.
            viewModel.rankingTypes.value?.forEach { item ->
                val tabLayout = binding.tabLayout
                val tab = tabLayout.newTab()
                tab.setText(item.title)
                // Only the first added tab is selected. With three types, the flags are true,
                // false, false.
                tabLayout.addTab(tab, tabLayout.tabCount == 0)
            }

            binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this, 3))

            if (binding.tabLayout.tabCount > 0) {
                // Bolds the first tab's label, but only when the tab view's first child is a
                // TextView.
                binding.tabLayout.getTabAt(0)?.let { tab ->
                    val view: ViewGroup = tab.view
                    val tabView = view.getChildAt(0)
                    if (tabView is TextView) {
                        tabView.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "setupTabs error: ${e.message}", e)
        }
    }

    /**
     * In rich mode, a load already in progress (isRichLoading true) blocks a second one. Without
     * forceRefresh, a non-empty cached list is reused. Only a forced refresh or an empty cache
     * starts loadTycoonRankingCoroutine.
     */
    fun loadRankings(forceRefresh: Boolean) {
        if (isRichMode) {
            if (viewModel.isRichLoading.value == true) return
            if (!forceRefresh) {
                // Re-emit the cached list instead of reloading it
                val list = (viewModel.richUsers.value).orEmpty()
                if (list.isNotEmpty()) {
                    // Assigning the same list again still notifies richUsers observers, so the UI
                    // redraws without a network call.
                    viewModel.richUsers.value = viewModel.richUsers.value
                    return
                }
            }
            viewModel.viewModelScope.launch { viewModel.loadTycoonRankingCoroutine() }
        } else {
            // The mode is copied before launch, so the coroutine uses the mode from call time even
            // if rankingMode changes meanwhile.
            val mode = rankingMode
            viewModel.viewModelScope.launch { viewModel.loadRankingCoroutine(mode, forceRefresh) }
        }
    }

    /**
     * Each mode shows its own podium and list and hides the other pair.
     */
    fun updateListVisibility() {
        val richMode = isRichMode

        binding.rankingPodium.root.isVisible = !richMode
        binding.rankingRecyclerView.isVisible = !richMode

        binding.richPodium.root.isVisible = richMode
        binding.richRecyclerView.isVisible = richMode

        // The footer needs rich mode and at least one adapter item. For example, rich mode with 0
        // items keeps the footer hidden.
        binding.richFooter.isVisible = richMode && richAdapter.items.size > 0
    }

    override fun finish() {
        super.finish()
        // The exit animation is applied after super.finish(), so every finish() call uses this
        // transition.
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.app_activity_cancel, R.anim.app_activity_return)
    }

    fun showLoading() {
        // The lookups are nullable, so a layout without these views is left alone.
        if (destroyed) return
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
        findViewById<View?>(R.id.errorLayout)?.visibility = View.GONE
    }

    fun hideError() {
        if (destroyed) return
        findViewById<View?>(R.id.errorLayout)?.visibility = View.GONE
    }

    fun hideProgress() {
        if (destroyed) return
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Hides the spinner and shows the message in the error layout.
     */
    fun showError(message: String) {
        if (destroyed) return
        findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
        findViewById<View?>(R.id.errorLayout)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_error_message)?.text = message
    }

    fun openMovieDetail(movieId: Int) {
        try {
            // The detail screen receives the id under the extra key "movie_id".
            startActivity(Intent(this, MovieDetailActivity::class.java).apply {
                putExtra("movie_id", movieId)
            })
        } catch (e: Exception) {
            Log.e(TAG, "\u8df3\u8f6c\u5230\u7535\u5f71\u8be6\u60c5\u9875\u51fa\u9519: ${e.message}", e)
            Toast.makeText(this, "\u65e0\u6cd5\u6253\u5f00\u7535\u5f71\u8be6\u60c5\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the view helpers when the activity comes back.
        destroyed = false
        binding.bottomNavigation.apply {
            // The item is only reselected when a different one is selected, so an already-correct
            // bar gets no new selection.
            if (selectedItemId != R.id.nav_ranking) setSelectedItemId(R.id.nav_ranking)
        }
    }

    /**
     * Detaches the listeners, adapters and layout managers. super.onDestroy() sits in finally, so
     * it runs even if this cleanup throws.
     */
    override fun onDestroy() {
        try {
            destroyed = true
            binding.tabLayout.clearOnTabSelectedListeners()
            findViewById<Button?>(R.id.btn_reload)?.setOnClickListener(null)
            binding.rankingRecyclerView.adapter = null
            binding.rankingRecyclerView.layoutManager = null
            binding.richRecyclerView.adapter = null
            binding.richRecyclerView.layoutManager = null
        } catch (e: Exception) {
            Log.e(TAG, "onDestroy error: ${e.message}", e)
        } finally {
            super.onDestroy()
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * ring and badge are drawable resource ids, used as the backgrounds of the avatar ring and
         * the rank badge.
         */
        fun bindPodiumSlot(binding: ViewRichPodiumSlotBinding, item: RichUserItem?, ring: Int, badge: Int) {
            if (item == null) {
                // INVISIBLE rather than GONE, so an empty slot keeps its space and the other slots
                // stay in place.
                binding.root.visibility = View.INVISIBLE
                return
            }
            binding.root.visibility = View.VISIBLE
            binding.avatarRing.setBackgroundResource(ring)
            binding.rankBadge.setBackgroundResource(badge)
            binding.rankBadge.text = item.rank.toString()
            binding.tvName.text = item.name()
            binding.tvVip.visibility = if (item.isVip) View.VISIBLE else View.GONE
            binding.tvCoin.text = item.coinText()
            val reg = item.registerText()
            binding.tvRegister.apply {
                text = reg
                // The register line is hidden when its text is blank.
                isVisible = !reg.isBlank()
            }
            AvatarBinder.bind(binding.avatarImage, binding.avatarLetter, item)
        }
    }
}

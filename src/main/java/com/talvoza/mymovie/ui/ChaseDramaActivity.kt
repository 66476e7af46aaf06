/*
 * Sets up a feed screen with a vertical list backed by FeedViewModel, sort tabs built from the
 * SortOrder entries, pull-to-refresh, search entry points and a bottom navigation bar pinned to
 * the chase item. onCreate attaches every listener and LiveData observer before it calls
 * viewModel.refresh, so the first results reach observers that are already registered. Most
 * behavior is handed to helper objects that receive this activity plus an integer index, and the
 * same helper class is reused under different indices for different roles. showMessage, the
 * selection check in onResume and the fade transitions are the view work done here directly.
 */
package com.talvoza.mymovie.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R
import com.talvoza.mymovie.databinding.ActivityChaseDramaBinding
import app.core.ActionHandler
import app.callbacks2.DispatchingCallback
import app.core.LiveDataObserver
import app.ui.list.ActionClickListener
import app.ui.list.ContentAdapter2
import app.ui.list.SpacingItemDecoration
import app.handlers.ChaseDramaCallback
import app.handlers.ChaseDramaNavigationListener
import app.handlers.LoadMoreScrollListener
import app.handlers.ChaseDramaTabListener
import app.support.AppSessionUtils
import app.support.BottomNavListener
import app.viewmodel.FeedViewModel
import app.viewmodel.SortOrder

class ChaseDramaActivity : AppCompatActivity() {

    lateinit var binding: ActivityChaseDramaBinding
    lateinit var viewModel: FeedViewModel
    lateinit var adapter: ContentAdapter2

    companion object {
        /**
         * Passed as index 0 to several helpers; the other roles use literals such as 1 to 5.
         */
        const val DEFAULT_VALUE = 0

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChaseDramaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppSessionUtils.setTransparentStatusBar(this)

        // Scoped to this activity through ViewModelProvider, so the same FeedViewModel and its
        // LiveData values survive configuration changes.
        viewModel = ViewModelProvider(this)[FeedViewModel::class.java]
        adapter = ContentAdapter2(ChaseDramaCallback(this, DEFAULT_VALUE))

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.playlistRecyclerView.layoutManager = layoutManager
        binding.playlistRecyclerView.adapter = adapter
        binding.playlistRecyclerView.addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.item_margin))
        )
        // Receives the same LinearLayoutManager instance that is set on the RecyclerView, so its
        // position reads match what is on screen.
        binding.playlistRecyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager, this, DEFAULT_VALUE))

        // 动态构建 TabLayout
        val sortOptions = SortOrder.entries
        for (option in sortOptions) {
            val tab = binding.tabLayout.newTab()
            tab.text = option.label
            // The second argument selects a tab only while the TabLayout is still empty, so the
            // first SortOrder entry starts selected and later tabs are added unselected; the
            // selection listener is attached afterwards, so this initial selection is not reported
            // to it.
            binding.tabLayout.addTab(tab, binding.tabLayout.tabCount == 0)
        }
        binding.tabLayout.addOnTabSelectedListener(
            ChaseDramaTabListener(sortOptions, this)
        )

        // 观察 ViewModel LiveData
        viewModel.moviesData.observe(this, LiveDataObserver(1, ChaseDramaCallback(this, 1)))
        // Each LiveData gets its own ChaseDramaCallback index; observers are tied to this
        // activity's lifecycle and stop when it is destroyed.
        // Paired by the value each one carries: hasMoreData (list empty) shows the empty view,
        // errorData the swipe indicator, refreshData the error message.
        viewModel.hasMoreData.observe(this, LiveDataObserver(1, ChaseDramaCallback(this, 2)))
        viewModel.loadingData.observe(this, LiveDataObserver(1, ChaseDramaCallback(this, 3)))
        viewModel.errorData.observe(this, LiveDataObserver(1, ChaseDramaCallback(this, 4)))
        viewModel.refreshData.observe(this, LiveDataObserver(1, ChaseDramaCallback(this, 5)))

        // 下拉刷新
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_primary)
        binding.swipeRefreshLayout.setOnRefreshListener(DispatchingCallback(5, this))

        // 搜索按钮
        val btnSearch = findViewById<Button>(R.id.btnSearch)
        val searchAction = ActionHandler(3, this)
        // findViewById returns null when the layout has no btnSearch, and the safe call then skips
        // wiring the listener.
        btnSearch?.setOnClickListener(
            ActionClickListener(7, searchAction)
        )

        // 搜索栏
        binding.searchBarInclude.searchCardView.setOnClickListener(
            ChaseDramaNavigationListener(this, DEFAULT_VALUE)
        )
        binding.searchBarInclude.btnFilter.setOnClickListener(
            ChaseDramaNavigationListener(this, 1)
        )

        // 底部导航
        binding.bottomNavInclude.bottomNavigation.run {
            // Clearing the insets listener leaves the bar to the view's default insets handling
            // instead of any listener installed on it earlier.
            setOnApplyWindowInsetsListener(null)
            setOnItemSelectedListener(BottomNavListener(R.id.bottom_chase, this@ChaseDramaActivity))
            // This is set after the listener is attached, so BottomNavigationView reports this
            // initial selection to BottomNavListener too.
            selectedItemId = R.id.bottom_chase
        }

        // 初始加载
        viewModel.sortOrder = viewModel.sortOrder
        // Runs last, once every observer above is registered.
        viewModel.refresh(1, true)
    }

    override fun onResume() {
        super.onResume()
        // 保持底部导航选中当前页
        with(binding.bottomNavInclude.bottomNavigation) {
            // The check avoids reselecting when the chase item is already selected; when another
            // item is selected, the assignment switches back and notifies BottomNavListener.
            if (selectedItemId != R.id.bottom_chase) {
                selectedItemId = R.id.bottom_chase
            }
        }
    }


    /**
     * Looks the views up on each call, and the safe calls skip any view that is missing. Hides the
     * progress bar and shows the empty-state layout with message as its text.
     */
    fun showMessage(message: String) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val emptyStateLayout = findViewById<View>(R.id.emptyStateLayout)
        val tvEmptyMessage = findViewById<TextView>(R.id.tvEmptyMessage)
        progressBar?.visibility = View.GONE
        emptyStateLayout?.visibility = View.VISIBLE
        tvEmptyMessage?.text = message
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Applied right after super so the fade pair replaces the default exit animation for this
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun finish() {
        super.finish()
        // Every call to finish gets the same fade pair, not only the back press.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

}

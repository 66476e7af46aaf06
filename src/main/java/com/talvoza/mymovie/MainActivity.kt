/*
 * Builds the home screen, fills it from the shared AppViewModel and places a single recommended ad
 * among the movie sections. onCreate must run first, because binding and apiViewModel are lateinit
 * and every other method reads them. In onCreate, each LiveData stream is observed with a
 * HomeUiUpdater that gets its own number. It then attaches the refresh, retry, search, collect and
 * bottom-navigation listeners, and ends with loadMovies. placeAdView keeps one reusable ad view,
 * and bindAd fills that view or hides it.
 */
package com.talvoza.mymovie

import app.tabs.TabSelectedListener
import app.core.ActionHandler
import app.callbacks2.DispatchingCallback
import app.core.HomeUiUpdater
import app.core.LiveDataObserver
import app.core.MainClickListener
import app.core.MultiClickListener
import app.core.NetworkCheckTask
import app.ui.list.ActionClickListener
import app.ui.list.GridSpacingDecoration
import app.ui.list.MovieListAdapter
import app.support.AppSessionUtils
import app.support.HomeBannerController
import app.support.ImageViewDrawableTarget
import app.support.BottomNavListener
import app.viewmodel.AppViewModel
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.talvoza.mymovie.databinding.ActivityMainBinding
import com.talvoza.mymovie.model.Ads
import com.talvoza.mymovie.model.HomeAdSlots
import kotlinx.coroutines.launch
import kotlin.math.min

class MainActivity : AppCompatActivity() {
    val tag = "MainActivity"
    lateinit var binding: ActivityMainBinding
    lateinit var apiViewModel: AppViewModel
    lateinit var recommendedAdapter: MovieListAdapter
    /**
     * Stays null until the first valid ad reaches placeAdView, which inflates it once and reuses
     * it for every later ad.
     */
    var adView: View? = null
    var adSlots = HomeAdSlots()

    // Page index passed to the view model when loading.
    var currentPage = 0

    lateinit var carouselHelper: HomeBannerController
    val adsObserver = TabSelectedListener(this, 1)

    /**
     * A null value and an empty list both count as no data, so the loading state shows until at
     * least one movie has arrived.
     */
    fun hasMovieData(): Boolean {
        return !apiViewModel.movieListView.value.isNullOrEmpty()
    }


    fun bindAd(adView: View, ads: Ads?) {
        // Clearing the listener stops a hidden view from keeping the click target of the previous
        // ad.
        if (ads == null || !ads.isValid) {
            adView.visibility = View.GONE
            adView.setOnClickListener(null)
            return
        }

        val adImageView = adView.findViewById<ImageView>(R.id.ad_image)
        adView.visibility = View.VISIBLE
        adImageView.visibility = View.VISIBLE

        val imageUrl = ads.image
        // This one handler is called directly when the URL is blank and is also passed to the
        // Glide listener with the image view.
        val fallbackHide = ActionHandler(2, adView)
        if (imageUrl.isNullOrBlank()) {
            fallbackHide()
        } else {
            // Mutating the existing params does not relayout the view on its own, so they are set
            // back through setLayoutParams.
            adImageView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }.let(adImageView::setLayoutParams)
            Glide.with(this)
                .load(imageUrl)
                .fitCenter()
                .listener(ImageViewDrawableTarget(fallbackHide, adImageView))
                .into(adImageView)
        }
        // The listener is rebuilt on every bind so a click uses the ads object that is currently
        // shown.
        adView.setOnClickListener(MultiClickListener(this, ads, 0))
    }

    fun placeAdView(ads: Ads?) {
        // Detach the previous ad view from wherever it is currently attached
        adView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        // The old view was already detached above, so an invalid ad leaves no ad in the container,
        // but adView is kept for reuse.
        if (ads == null || !ads.isValid) return
        val view = adView ?: layoutInflater.inflate(
            R.layout.recommended_ads,
            binding.movieSectionsContainer,
            false
        ).also {
            adView = it
        }
        bindAd(view, ads)
        // The ad is detached before this count, so childCount does not include it. With 5 sections
        // the index is 3, the fourth slot. With 2 sections the index is 2, so the ad goes at the
        // end.
        val index = min(3, binding.movieSectionsContainer.childCount)
        binding.movieSectionsContainer.addView(view, index)
    }

    fun loadMovies() {
        // The spinner shows and the error layout hides only when there is no data yet. A refresh
        // with a list already present keeps that list visible. Missing views are skipped by the
        // nullable lookups.
        if (!hasMovieData()) {
            val progress = findViewById<ProgressBar?>(R.id.loading_progress)
            val layout = findViewById<View?>(R.id.error_layout)
            progress?.visibility = View.VISIBLE
            layout?.visibility = View.GONE
        }
        apiViewModel.loadType(currentPage, false)
        // The task runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { NetworkCheckTask(this@MainActivity).run() }
    }

    override fun finish() {
        // The transition override has to come after super.finish() to replace the default exit
        // animation.
        super.finish()
        // 使用自定义的转场动画资源
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    // 监听系统返回键事件
    override fun onBackPressed() {
        // The same slide animation is applied for the back key as for finish().
        super.onBackPressed()
        // 使用自定义的转场动画资源
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    // ── Activity lifecycle ────────────────────────────────────────────────
    // Set up all listeners and trigger first screen load

    override fun onCreate(savedInstanceState: Bundle?) {
        super .onCreate(savedInstanceState)

        // ── ViewBinding ────────────────────────────────────────────────────
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppSessionUtils.setTransparentStatusBar(this)

        // Obtain viewModel from MyApplication
        val app = application as MyApplication
        // The view model is taken from the application's own ViewModelStore, so the data outlives
        // this activity's recreation.
        apiViewModel = app.appViewModel

        // Initialize carousel helper components
        carouselHelper = HomeBannerController(
            this,
            binding.carouselBanner.root,
            binding.carouselBanner.carouselViewPager,
            binding.carouselBanner.carouselIndicator
        )

        // Initialize recommended movies adapter
        recommendedAdapter = MovieListAdapter()
        // A 3-column grid, so the list shows three items per row.
        val layoutManager =
            GridLayoutManager(this, 3)
        binding.recommendedRecyclerView.layoutManager = layoutManager
        binding.recommendedRecyclerView.adapter = recommendedAdapter
        // add item spacing between grid items
        binding.recommendedRecyclerView.addItemDecoration(GridSpacingDecoration())


        // LiveData observers, scoped to the Activity lifecycle.
        apiViewModel.bannerLiveData.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 1)))

        // Every observer is bound to this activity's lifecycle and stops when it is destroyed.
        apiViewModel.typeListView.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 2)))

        apiViewModel.homeDataView.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 3)))

        apiViewModel.movieListView.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 4)))

        apiViewModel.moduleDataView.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 5)))

        apiViewModel.detailDataView.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 6)))

        apiViewModel.typeDataView.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 7)))

        apiViewModel.isLoading.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 8)))

        // The version event stream uses 0, which no other stream here uses.
        apiViewModel.versionEventView.observe(this, LiveDataObserver(0, HomeUiUpdater(this, 0)))

        // ── Swipe-to-refresh ───────────────────────────────────────────────
        binding.swipeRefreshLayout.setOnRefreshListener(DispatchingCallback(1, this))

        // Retry button (may be absent from the layout)
        val retryButton = findViewById<Button?>(R.id.retry_button)
        // The handler is built even when the retry button is absent. Only the setOnClickListener
        // call is skipped.
        val retryAction = ActionHandler(1, this)
        retryButton?.setOnClickListener(ActionClickListener(7, retryAction))

        // “搜索”卡片点击
        binding.searchCardView.searchCardView.setOnClickListener(MainClickListener(this, 0))

        // “收藏”卡片点击
        findViewById<TextView?>(R.id.collect_card_view)?.setOnClickListener(MainClickListener(this, 1))

        // ── Bottom Navigation ──────────────────────────────────────────────
        val bottomNav = binding.bottomNavigation

        // Clearing the listener means the bottom navigation gets the default window-insets
        // handling.
        bottomNav.setOnApplyWindowInsetsListener(null)

        // Bottom navigation item selected listener
        bottomNav.setOnItemSelectedListener(BottomNavListener(R.id.nav_home, this))

        // 选中默认首页
        bottomNav.selectedItemId = R.id.nav_home

        // Load first screen home data
        loadMovies()
    }

    override fun onResume() {
        super .onResume()
        // ensure default nav selection
        val bottomNav = binding.bottomNavigation
        // The selection is reassigned only when it differs, so a resume on the home tab does not
        // re-select it.
        if (bottomNav.selectedItemId != R.id.nav_home) {
            bottomNav.selectedItemId = R.id.nav_home
        }
    }
}

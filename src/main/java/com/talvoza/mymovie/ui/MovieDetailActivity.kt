/*
 * Shows one video's detail page: it reads the movie_id and optional episode_index extras, binds
 * the layout's views, sets up the player controller, episode and recommendation lists and LiveData
 * observers, and then launches the detail load in the view model's scope. Loaded play lines and
 * episode choices go through applyPlayLine and onEpisodeSelected into checkAccessAndPlay. That
 * method uses vodInfo's play rule and the stored login to choose between viewModel.playEpisode and
 * the payment layer drawn by showAccessLayer. The shared state is vodInfo, playLines,
 * selectedLineIndex, currentEpisodeIndex and paymentState. onPause and onResume pause and resume
 * the player, stop and restart viewer-count polling, and re-check access while a payment layer is
 * showing.
 */
package com.talvoza.mymovie.ui

import app.access.AccessResult
import app.support.AppSessionUtils
import app.support.Denied
import app.support.NeedPurchase
import app.support.NoneMemberState
import app.support.VipHelper
import app.support.VipState
import app.support.VodPlayPolicy
import app.support.WatchHistoryManager
import app.ui.list.EpisodeAdapter
import app.ui.list.GridSpacingDecoration
import app.ui.list.MovieListAdapter
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.DispatchingCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.model.VodInfo
import com.talvoza.mymovie.model.formatCount
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.player.CustomGSYVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import app.handlers.AnalyticsEventDispatcher
import app.handlers.InsetsAnimationListener
import app.handlers.MovieDetailCallback
import app.handlers.MovieDetailClickListener
import app.handlers.MovieInteractionHandler
import app.handlers.MovieDetailRefreshJob
import app.handlers.checkRechargeResult
import app.handlers.SpacingItemDecoration
import app.handlers.ViewerCountPoller
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.player.ActionClickListener
import app.player.LayoutChangeListener
import app.player.PlayerActionCallback
import app.player.PlayerCallbacks
import app.player.PlayerClickListener
import app.player.PlayerController
import app.tabs.TabSelectedListener
import app.viewmodel.MovieDetailCoroutine
import app.viewmodel.MovieDetailViewModel
import watch.WatchProgressListener
import java.util.UUID
import kotlin.math.max

/**
 * Fields are public and mostly lateinit, and the helper objects built in onCreate receive the
 * activity itself. Every lateinit field is assigned in onCreate after the movie_id check, so any
 * code that touches them must run after onCreate has got past that check.
 */
class MovieDetailActivity : AppCompatActivity() {

    /**
     * Read from the movie_id extra, where 0 means missing or invalid and makes onCreate finish at
     * once. startWatchJob and the onResume polling check also require it to be positive.
     */
    var movieId: Int = 0
    /**
     * Index into playLines of the chosen source. onEpisodeSelected refuses to play when it is not
     * below playLines.size, and retryCurrentEpisode uses getOrNull, so an out-of-range value there
     * simply does nothing.
     */
    var selectedLineIndex: Int = 0
    /**
     * Zero-based episode index, shown to users as index + 1. onCreate raises a negative extra to
     * 0, and updateEpisodeList clamps it into the current line's range.
     */
    var currentEpisodeIndex: Int = 0
    /**
     * Used by fetchLatestWatchedIndex for the getBatchProgress call.
     */
    val movieRepository = ApiService.getInstance()
    lateinit var viewModel: MovieDetailViewModel

    /**
     * A new random value is generated each time this activity instance is created, so a recreated
     * activity gets a different one.
     */
    val clientId: String = UUID.randomUUID().toString()

    /**
     * Null until the detail has loaded. While it is null, titles fall back to an empty string,
     * checkAccessAndPlay lets every episode play, and onResume does not start polling.
     */
    var vodInfo: VodInfo? = null
    var historyLoaded = false

    /**
     * Set by fetchLatestWatchedIndex when the server reports SessionExpiredException. It makes
     * canSyncProgress return false, and nothing in this class clears it again.
     */
    var sessionExpired = false
    /**
     * Set to true when refreshAccess launches a refresh and cleared in onResume while a payment
     * layer is up. Because checkAccessAndPlay checks it, a VIP wall starts at most one automatic
     * refresh between resumes.
     */
    var loginRequested = false

    lateinit var episodeSection: LinearLayout
    lateinit var episodeRecyclerView: RecyclerView
    lateinit var episodeAdapter: EpisodeAdapter

    lateinit var recommendRecyclerView: RecyclerView

    var dialog: Dialog? = null

    lateinit var recommendAdapter: MovieListAdapter

    /**
     * Viewer-count polling job. startWatchJob keeps at most one running, onPause and onDestroy
     * cancel it, and onResume starts it again.
     */
    var watchJob: Job? = null
    var userSession: WatchHistoryManager? = null
    /**
     * Reset to 0 whenever onEpisodeSelected switches episodes.
     */
    var watchPosition = 0

    /**
     * Empty until lines are loaded. selectedLineIndex points into this list, and
     * updateEpisodeSectionVisibility reads all of it.
     */
    var playLines: List<PlayUrlLine> = emptyList()

    var episodeChanging = false
    var lastEpisodeIndex = -1
    /**
     * Records whether the intent carried episode_index at all, so a missing extra can be told
     * apart from an explicit 0.
     */
    var hasEpisodeIndex = false

    lateinit var contentScrollView: NestedScrollView
    lateinit var tagsRow: LinearLayout
    lateinit var infoRow: LinearLayout
    lateinit var actionRow: LinearLayout
    lateinit var videoPlayer: CustomGSYVideoPlayer
    lateinit var loadingOverlay: FrameLayout
    lateinit var detailTabBar: View
    lateinit var dividerView: View
    lateinit var detailTabs: TabLayout
    lateinit var tvSubtitle: TextView

    lateinit var adContainer: FrameLayout
    lateinit var adImage: ImageView
    lateinit var playerController: PlayerController

    lateinit var paymentLayout: LinearLayout
    lateinit var tvPaymentTitle: TextView
    lateinit var tvPaymentDesc: TextView
    lateinit var paymentPriceRow: LinearLayout
    lateinit var tvPaymentPrice: TextView
    lateinit var btnPaymentBuyNow: LinearLayout
    lateinit var btnPaymentOpenVip: LinearLayout
    lateinit var tvPaymentOpenVip: TextView
    lateinit var tvPaymentRefresh: TextView
    /**
     * Non-null exactly while an access layer is shown: showAccessLayer sets it and
     * hidePaymentLayer clears it. onResume uses it to decide whether to re-check access.
     */
    var paymentState: AccessResult? = null

    lateinit var tvMovieTitle: TextView
    lateinit var tvRating: TextView
    lateinit var tvPlayCount: TextView
    lateinit var tvHotScore: TextView
    lateinit var tvUpdateInfo: TextView

    lateinit var coverImage: ImageView
    lateinit var tvMoreInfo: TextView

    /**
     * All three dialogs are dismissed in both onPause and onDestroy. bindDetailDialog only fills
     * detailDialog once it exists.
     */
    var vipDialog: BottomSheetDialog? = null

    var detailDialog: BottomSheetDialog? = null

    lateinit var tvEpisodeTitle: TextView
    lateinit var tvRecommendTitle: TextView
    /**
     * Built in onCreate with the root view and movieId. onResume reads and resets its user-state
     * fields directly.
     */
    lateinit var interaction: MovieInteractionHandler

    lateinit var yearAndRegionView: TextView
    lateinit var tvLangs: TextView
    lateinit var jianjieButton: View
    lateinit var sourceContainer: LinearLayout
    lateinit var sourceButtonContainer: LinearLayout
    lateinit var recommendContainer: View
    lateinit var tvViewerCount: TextView
    lateinit var viewerCountBar: View

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_detail)

        val window = window
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK

        // On API 30 and above the content is drawn edge to edge, and the light-status-bar
        // appearance bit is cleared (value 0 under that mask) so icons stay light over black.
        // Older versions use the deprecated systemUiVisibility flags, which is why the method
        // carries the suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        val rootLayout = findViewById<View>(R.id.movie_detail_root)
        val bottomBar = findViewById<View>(R.id.bottom_bar)

        // 状态栏与底部导航栏（手势条/虚拟按键）的内边距随系统 insets 调整
        val insetsListener = AnalyticsEventDispatcher(rootLayout, bottomBar, 0)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener)

        // On API 30 and above an insets-animation callback is attached to the root. Older versions
        // get a global-layout listener on the same two views instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setWindowInsetsAnimationCallback(
                rootLayout,
                InsetsAnimationListener(rootLayout, bottomBar)
            )
        } else {
            rootLayout.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutChangeListener(rootLayout, bottomBar, 1)
            )
        }

        // getIntExtra returns 0 when the extra is absent. Finishing and returning here means none
        // of the wiring below runs for an invalid id.
        movieId = intent.getIntExtra("movie_id", 0)
        if (movieId == 0) {
            Toast.makeText(this, "电影ID无效", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // hasExtra is read separately because getIntExtra cannot tell an absent extra from a 0. A
        // negative value such as -3 becomes 0.
        hasEpisodeIndex = intent.hasExtra("episode_index")
        val rawIndex = intent.getIntExtra("episode_index", 0)
        currentEpisodeIndex = if (rawIndex < 0) 0 else rawIndex

        userSession = AppSessionUtils.getWatchHistoryManager(this)
        tvMovieTitle = findViewById<TextView>(R.id.tv_movie_title)
        tvRating = findViewById<TextView>(R.id.tv_rating)
        tvPlayCount = findViewById<TextView>(R.id.tv_play_count)
        tvHotScore = findViewById<TextView>(R.id.tv_hot_score)
        tvUpdateInfo = findViewById<TextView>(R.id.tv_update_info)
        coverImage = findViewById<ImageView>(R.id.iv_cover)
        detailTabs = findViewById<TabLayout>(R.id.detail_tabs)
        detailTabBar = findViewById<View>(R.id.detail_tab_bar)
        dividerView = findViewById<View>(R.id.detail_divider)
        tvEpisodeTitle = findViewById<TextView>(R.id.tv_episode_title)
        episodeSection = findViewById<LinearLayout>(R.id.episode_section)

        tvMoreInfo = findViewById<TextView>(R.id.tv_more_info)
        // "简介 ›" opens the detail info sheet.
        tvMoreInfo.setOnClickListener(MovieDetailClickListener(this, 4))
        yearAndRegionView = findViewById<TextView>(R.id.yearAndRegion)
        tvLangs = findViewById<TextView>(R.id.tvLangs)
        jianjieButton = findViewById<View>(R.id.jianjie)
        sourceContainer = findViewById<LinearLayout>(R.id.source_container)
        sourceButtonContainer = findViewById<LinearLayout>(R.id.source_button_container)
        recommendContainer = findViewById<View>(R.id.recommendContainer)
        tvViewerCount = findViewById<TextView>(R.id.tvViewerCount)
        viewerCountBar = findViewById<View>(R.id.viewer_count_bar)

        interaction = MovieInteractionHandler(this, findViewById<View>(R.id.movie_detail_root), movieId)

        // Adding the listener does not fire it for the tab that is already selected, so the loop
        // below bolds the initial selection by hand.
        detailTabs.addOnTabSelectedListener(
            TabSelectedListener(this, 2)
        )
        // 初始化 tab：加粗当前选中项
        for (i in 0 until detailTabs.tabCount) {
            detailTabs.getTabAt(i)?.let { tab ->
                setTabBold(tab, tab.isSelected)
            }
        }
        interaction.dataSource = MovieDetailCallback(this, 3)
        tvRecommendTitle = findViewById<TextView>(R.id.tv_recommend_title)

        episodeRecyclerView = findViewById<RecyclerView>(R.id.episode_recycler_view)
        recommendRecyclerView = findViewById<RecyclerView>(R.id.recommend_recycler_view)

        contentScrollView = findViewById<NestedScrollView>(R.id.content_scroll_view)
        tagsRow = findViewById<LinearLayout>(R.id.tags_row)
        infoRow = findViewById<LinearLayout>(R.id.info_row)
        actionRow = findViewById<LinearLayout>(R.id.action_row)
        videoPlayer = findViewById<CustomGSYVideoPlayer>(R.id.video_player)
        loadingOverlay = findViewById<FrameLayout>(R.id.loading_overlay)
        tvSubtitle = findViewById<TextView>(R.id.tv_subtitle)
        adContainer = findViewById<FrameLayout>(R.id.ad_container)
        adImage = findViewById<ImageView>(R.id.ad_image)
        paymentLayout = findViewById<LinearLayout>(R.id.payment_layout)
        tvPaymentTitle = findViewById<TextView>(R.id.tv_payment_title)
        tvPaymentDesc = findViewById<TextView>(R.id.tv_payment_desc)
        paymentPriceRow = findViewById<LinearLayout>(R.id.payment_price_row)
        tvPaymentPrice = findViewById<TextView>(R.id.tv_payment_price)
        btnPaymentBuyNow = findViewById<LinearLayout>(R.id.btn_payment_buy_now)
        btnPaymentOpenVip = findViewById<LinearLayout>(R.id.btn_payment_open_vip)
        tvPaymentOpenVip = findViewById<TextView>(R.id.tv_payment_open_vip)
        tvPaymentRefresh = findViewById<TextView>(R.id.tv_payment_refresh)

        btnPaymentBuyNow.setOnClickListener(MovieDetailClickListener(this, 0))
        btnPaymentOpenVip.setOnClickListener(MovieDetailClickListener(this, 1))
        tvPaymentRefresh.setOnClickListener(MovieDetailClickListener(this, 2))

        // The view model is scoped to this activity, so the same instance comes back if the
        // activity is recreated.
        viewModel = ViewModelProvider(this).get(MovieDetailViewModel::class.java)

        // 初始化播放器控制器
        val player = videoPlayer
        val overlay = loadingOverlay
        // The controller takes the lifecycle scope, the player and the loading overlay. The click,
        // lock, fullscreen and callback listeners below all route to it.
        val controller = PlayerController(this, lifecycleScope, player, overlay)
        playerController = controller
        val orientationUtils = OrientationUtils(this, player)
        controller.orientationUtils = orientationUtils
        // Sensor-driven rotation is turned off, so the player only changes orientation through the
        // fullscreen button and the callbacks wired next.
        orientationUtils.isEnable = false
        player.backButton.setOnClickListener(PlayerClickListener(controller, 6))
        player.setVideoAllCallBack(PlayerCallbacks(controller))
        player.fullscreenButton.setOnClickListener(PlayerClickListener(controller, 7))
        player.setLockClickListener(DispatchingCallback(3, controller))
        player.setOnEnterFullscreenListener(PlayerActionCallback(controller, 0))
        // Called after every listener has been attached to the player.
        controller.setupPlayer(player)

        videoPlayer.setOnWatchProgressListener(WatchProgressListener(2, this))

        episodeAdapter = EpisodeAdapter(
            MovieDetailCallback(this, 2)
        )
        // The episode list is horizontal, and its items are plain zero-based indices submitted by
        // updateEpisodeList.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        episodeRecyclerView.layoutManager = layoutManager
        episodeRecyclerView.adapter = episodeAdapter
        episodeRecyclerView.addItemDecoration(SpacingItemDecoration(this))

        recommendAdapter = MovieListAdapter()
        // Recommendations are shown in a three-column grid.
        recommendRecyclerView.layoutManager = GridLayoutManager(this, 3)
        recommendRecyclerView.adapter = recommendAdapter
        recommendRecyclerView.addItemDecoration(GridSpacingDecoration())

        // Each LiveData goes to the callback branch that reads its type: the detail collector
        // fills vodInfo / play lines / related / ads / error / loading, the play-URL fetch fills
        // the play state, session, refusal and error message.
        viewModel.vodInfoLiveData.observe(
            this, Observer(MovieDetailCallback(this, 0))
        )
        viewModel.repository.playUrlsLiveData.observe(
            this, Observer(MovieDetailCallback(this, 8))
        )
        viewModel.relatedLiveData.observe(
            this, Observer(MovieDetailCallback(this, 9))
        )
        viewModel.previewAdLiveData.observe(
            this, Observer(MovieDetailCallback(this, 11))
        )
        viewModel.repository.prerollAdLiveData.observe(this, Observer(MovieDetailCallback(this, 12)))
        viewModel.loadingLiveData.observe(
            this, Observer(MovieDetailCallback(this, 13))
        )
        viewModel.stateData.observe(
            this, Observer(MovieDetailCallback(this, 14))
        )
        viewModel.loadingData.observe(
            this, Observer(MovieDetailCallback(this, 15))
        )
        viewModel.errorLiveData.observe(
            this, Observer(MovieDetailCallback(this, 16))
        )
        viewModel.messageData.observe(
            this, Observer(MovieDetailCallback(this, 1))
        )
        viewModel.progressData.observe(
            this, Observer(MovieDetailCallback(this, 4))
        )

        // The content, tab bar and tabs stay hidden until the detail observers reveal them.
        showLoading()
        val detailViewModel = viewModel
        val id = movieId
        // Set synchronously before the launch, so the loading observer sees true before the
        // coroutine can emit anything.
        detailViewModel.loadingLiveData.value = true
        // Running in viewModelScope lets the load outlive a recreated activity; it is cancelled
        // only when the view model is cleared.
        detailViewModel.viewModelScope.launch { MovieDetailCoroutine(detailViewModel, id).run() }
    }

    /**
     * updateEpisodeList runs first because it clamps currentEpisodeIndex, and the controller and
     * title then use the clamped value. For example, a 10-episode line with index 12 becomes index
     * 9, shown as episode 10 of 10. A line with no episodes leaves the index as it was.
     */
    fun applyPlayLine(line: PlayUrlLine) {
        updateEpisodeList(line)
        playerController.setEpisodes(
            line.episodeCount(),
            currentEpisodeIndex,
            MovieDetailCallback(this, 6)
        )
        val displayTitle = vodInfo?.displayTitle() ?: ""
        videoPlayer.setTitleWithEpisode(displayTitle, currentEpisodeIndex + 1, line.episodeCount())
        videoPlayer.setMovieInfo(
            movieId,
            displayTitle,
            vodInfo?.coverUrl() ?: "",
            currentEpisodeIndex,
            selectedLineIndex
        )
    }

    /**
     * The text is always filled in, but each label is hidden when its count is 0 or below.
     */
    fun bindPlayStats(vod: VodInfo) {
        tvPlayCount.text = "播放 ${formatCount(vod.play)}"
        tvPlayCount.visibility = if (vod.play > 0) View.VISIBLE else View.GONE
        tvHotScore.text = "热度 ${formatCount(vod.hot_score)}"
        tvHotScore.visibility = if (vod.hot_score > 0) View.VISIBLE else View.GONE
    }

    /**
     * Returns false once the session has expired. Otherwise it applies the same login test used
     * throughout this class: a stored user_id above 0 and a non-empty token.
     */
    fun canSyncProgress(): Boolean {
        if (sessionExpired) return false
        val prefs = getSharedPreferences("user_info", MODE_PRIVATE)
        return prefs.getInt("user_id", 0) > 0 &&
            !prefs.getString("token", "").isNullOrEmpty()
    }

    /**
     * Builds one plain tab per play line with wrap-content size and an end margin of the u3
     * dimension. Its click listener gets both the line and the full list.
     */
    fun createLineTab(
        line: PlayUrlLine,
        allLines: List<PlayUrlLine>
    ): TextView {
        val tv = TextView(this).apply {
            text = line.displayName()
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            background = ColorDrawable(Color.TRANSPARENT)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val margin = resources.getDimensionPixelSize(R.dimen.u3)
            lp.marginEnd = margin
            layoutParams = lp
            setOnClickListener(ActionClickListener(this@MovieDetailActivity, line, allLines, 2))
        }
        return tv
    }

    /**
     * Does nothing until detailDialog exists. Each row is shown only when its value is non-blank
     * and is set to GONE otherwise, so empty labels never appear. A row missing from the dialog
     * layout is skipped through the safe calls.
     */
    fun bindDetailDialog(vod: VodInfo) {
        val dialog = detailDialog ?: return

        dialog.findViewById<TextView>(R.id.tv_modal_title)?.text = vod.displayTitle()

        val aliasRow = dialog.findViewById<LinearLayout>(R.id.modal_row_alias)
        val aliasValue = dialog.findViewById<TextView>(R.id.tv_modal_alias)
        val alias = vod.aliasText()
        if (!alias.isBlank()) {
            aliasRow?.visibility = View.VISIBLE
            aliasValue?.text = alias
        } else {
            aliasRow?.visibility = View.GONE
        }

        val directorRow = dialog.findViewById<LinearLayout>(R.id.modal_row_director)
        val directorValue = dialog.findViewById<TextView>(R.id.tv_modal_director)
        val director = vod.director
        if (!director.isNullOrBlank()) {
            directorRow?.visibility = View.VISIBLE
            directorValue?.text = vod.director
        } else {
            directorRow?.visibility = View.GONE
        }

        val writerRow = dialog.findViewById<LinearLayout>(R.id.modal_row_writer)
        val writerValue = dialog.findViewById<TextView>(R.id.tv_modal_writer)
        val writer = vod.writer
        if (!writer.isNullOrBlank()) {
            writerRow?.visibility = View.VISIBLE
            writerValue?.text = vod.writer
        } else {
            writerRow?.visibility = View.GONE
        }

        val actorRow = dialog.findViewById<LinearLayout>(R.id.modal_row_actor)
        val actorValue = dialog.findViewById<TextView>(R.id.tv_modal_actor)
        val actor = vod.actor
        if (!actor.isNullOrBlank()) {
            actorRow?.visibility = View.VISIBLE
            actorValue?.text = vod.actor
        } else {
            actorRow?.visibility = View.GONE
        }

        val typeRow = dialog.findViewById<LinearLayout>(R.id.modal_row_type)
        val typeValue = dialog.findViewById<TextView>(R.id.tv_modal_type)
        val type = vod.typeText()
        if (!type.isBlank()) {
            typeRow?.visibility = View.VISIBLE
            typeValue?.text = type
        } else {
            typeRow?.visibility = View.GONE
        }

        val regionRow = dialog.findViewById<LinearLayout>(R.id.modal_row_region)
        val regionValue = dialog.findViewById<TextView>(R.id.tv_modal_region)
        val region = vod.areaText()
        if (!region.isBlank()) {
            regionRow?.visibility = View.VISIBLE
            regionValue?.text = region
        } else {
            regionRow?.visibility = View.GONE
        }

        val releaseRow = dialog.findViewById<LinearLayout>(R.id.modal_row_release)
        val releaseValue = dialog.findViewById<TextView>(R.id.tv_modal_release)
        // A pubdate that is null or only whitespace falls back to yearText. For example, "  "
        // trims to empty, so the year is shown instead.
        val releaseText = vod.pubdate?.trim()?.takeIf { it.isNotEmpty() } ?: vod.yearText()
        if (!releaseText.isNullOrBlank()) {
            releaseRow?.visibility = View.VISIBLE
            releaseValue?.text = releaseText
        } else {
            releaseRow?.visibility = View.GONE
        }

        dialog.findViewById<TextView>(R.id.tv_modal_desc)?.let { desc ->
            val description = vod.description
            // A blank description is replaced by a fixed placeholder rather than hiding the view.
            desc.text = if (!description.isNullOrBlank()) vod.description else "暂无简介"
        }
    }

    /**
     * Before switching, it flushes the current player's watch history and drops any pending seek,
     * so the old episode's position is never applied to the new one. It then updates the list,
     * controller and title, and hands playback to the access check. Any exception is logged and
     * shown as a toast.
     */
    fun onEpisodeSelected(index: Int) {
        try {
            episodeChanging = false
            val player = playerController.currentPlayer()
            player.flushWatchHistory()
            player.clearPendingSeek()
            currentEpisodeIndex = index
            watchPosition = 0
            // Stops with a toast when there are no lines or selectedLineIndex is out of range.
            // currentEpisodeIndex has already been updated by this point.
            if (playLines.isEmpty() || selectedLineIndex >= playLines.size) {
                Toast.makeText(this, "播放源数据异常，请重试", Toast.LENGTH_SHORT).show()
                return
            }
            val line = playLines[selectedLineIndex]

            scrollToEpisode(index)

            playerController.setEpisodes(
                line.episodeCount(),
                index,
                MovieDetailCallback(this, 5)
            )
            val displayTitle = vodInfo?.displayTitle() ?: ""
            val episodeNumber = index + 1
            val currentPlayer = playerController.currentPlayer()
            currentPlayer.setTitleWithEpisode(
                displayTitle,
                episodeNumber,
                line.episodeCount()
            )
            currentPlayer.setMovieInfo(
                movieId,
                displayTitle,
                vodInfo?.coverUrl() ?: "",
                index,
                selectedLineIndex
            )

            // Only indices below the line's count reach the access check. For example, with 8
            // episodes, index 8 gives the "episode 9 has no address" toast.
            if (index < line.episodeCount()) {
                checkAccessAndPlay(line, index)
                return
            }

            Toast.makeText(this, "第${episodeNumber}集暂无播放地址", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("MovieDetail", "选集点击处理异常: ${e.message}", e)
            Toast.makeText(this, "选集处理失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    fun hideAdView() {
        try {
            adContainer.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("MovieDetail", "隐藏广告视图失败", e)
        }
    }

    /**
     * Returns early when there is neither a state nor a visible layer. Otherwise it clears the
     * state and swaps the payment layer back for the player.
     */
    fun hidePaymentLayer() {
        if (paymentState == null && paymentLayout.visibility != View.VISIBLE) return
        paymentState = null
        paymentLayout.visibility = View.GONE
        videoPlayer.visibility = View.VISIBLE
    }

    /**
     * Only a logged-in user starts the refresh job, and that also sets loginRequested. When not
     * logged in, the login toast is shown only for user-initiated calls, so automatic calls stay
     * silent.
     */
    fun refreshAccess(userInitiated: Boolean) {
        val prefs = getSharedPreferences("user_info", MODE_PRIVATE)
        if (prefs.getInt("user_id", 0) > 0) {
            val token = prefs.getString("token", "")
            if (!token.isNullOrEmpty()) {
                loginRequested = true
                lifecycleScope.launch { MovieDetailRefreshJob(this@MovieDetailActivity, userInitiated).invoke(this) }
                return
            }
        }
        if (userInitiated) Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
    }

    /** Name the recharge check uses for [refreshAccess]. */
    fun fetchUserAccess(userInitiated: Boolean) = refreshAccess(userInitiated)

    /**
     * Access defaults to NoneMemberState, which means play. Restrictions are not checked when
     * vodInfo is null, or when limit_free is 1 and isFreeTimeExpired reports true for the play
     * rule. Otherwise a title counts as restricted if it is VIP or has a trimmed price other than
     * empty or exactly "0".
     */
    fun checkAccessAndPlay(line: PlayUrlLine, episodeIndex: Int) {
        val vod = vodInfo
        var access: AccessResult = NoneMemberState
        if (vod != null) {
            val episodeNum = line.episodeNumAt(episodeIndex)
            val playRule = vod.play_rule
            if (vod.limit_free != 1 || !VodPlayPolicy.isFreeTimeExpired(playRule)) {
                val isVip = vod.is_vip == 1
                val price = playRule?.price?.trim() ?: ""
                val needsPurchase = price.isNotEmpty() && price != "0"
                if (isVip || needsPurchase) {
                    // A negative free_episodes is treated as 0, and an episode number below 1
                    // counts as 1. For example, with 3 free episodes, episode 4 is restricted
                    // while episodes 1 to 3 play.
                    val freeEpisodes = (playRule?.free_episodes ?: 0).coerceAtLeast(0)
                    if (episodeNum.coerceAtLeast(1) > freeEpisodes) {
                        val prefs = getSharedPreferences("user_info", MODE_PRIVATE)
                        val loggedIn = prefs.getInt("user_id", 0) > 0 &&
                            !prefs.getString("token", "").isNullOrEmpty()
                        // A VIP title is blocked only when the user is logged out or VipHelper
                        // does not report VIP. A priced title yields NeedPurchase whatever the
                        // login state.
                        if (isVip) {
                            if (!loggedIn || !VipHelper.isVip(this)) {
                                access = VipState(!loggedIn, freeEpisodes)
                            }
                        } else {
                            access = NeedPurchase(!loggedIn, price, freeEpisodes)
                        }
                    }
                }
            }
        }
        // The unrestricted path removes any old payment layer before asking the view model to
        // play.
        if (access is NoneMemberState) {
            hidePaymentLayer()
            viewModel.playEpisode(movieId, line, episodeIndex)
            return
        }
        access.toString()
        // The loading overlay is hidden because nothing will play behind the access layer.
        loadingOverlay.visibility = View.GONE
        showAccessLayer(access)
        // A logged-in user facing a VIP wall gets one silent access refresh, limited by
        // loginRequested, in case their VIP status has changed.
        if (access is VipState && !access.needLogin) {
            if (!loginRequested) refreshAccess(false)
        }
    }

    /**
     * Does nothing when the selected line is missing or has no episodes. Otherwise the index is
     * clamped into range, for example 5 becomes 2 on a 3-episode line.
     */
    fun retryCurrentEpisode() {
        val line = playLines.getOrNull(selectedLineIndex) ?: return
        if (line.episodeCount() <= 0) return
        checkAccessAndPlay(line, currentEpisodeIndex.coerceIn(0, line.episodeCount() - 1))
    }

    /**
     * Highlights the item and scrolls it into view. A failure here is only logged, so the caller's
     * episode switch still goes ahead.
     */
    fun scrollToEpisode(index: Int) {
        try {
            episodeAdapter.selectPosition(index)
            episodeRecyclerView.smoothScrollToPosition(index)
        } catch (e: Exception) {
            Log.e("MovieDetail", "滚动到选中剧集位置异常", e)
        }
    }

    /**
     * NoneMemberState just hides the layer. For any other state, it first leaves fullscreen so the
     * layer appears in the normal layout, then pauses playback and stops danmaku, dropping its
     * pending items.
     */
    fun showAccessLayer(state: AccessResult) {
        if (state is NoneMemberState) {
            hidePaymentLayer()
            return
        }
        try {
            paymentState = state
            val fullscreen = playerController.currentPlayer().isIfCurrentIsFullscreen()
            if (fullscreen) {
                GSYVideoManager.backFromWindowFull(this)
            }
            playerController.pause()
            val danmakuManager = playerController.videoPlayer.danmakuManager
            if (danmakuManager != null) {
                danmakuManager.controller.stop()
                danmakuManager.handler.removeCallbacks(danmakuManager.tickRunnable)
                danmakuManager.pendingItems?.clear()
                danmakuManager.pendingItems = null
            }
            val prefs = getSharedPreferences("user_info", MODE_PRIVATE)
            val loggedIn = prefs.getInt("user_id", 0) > 0 &&
                !prefs.getString("token", "").isNullOrEmpty()

            // The price row, buy button and refresh link are reset to hidden first, and each
            // branch turns on only what it needs.
            paymentPriceRow.visibility = View.GONE
            btnPaymentBuyNow.visibility = View.GONE
            tvPaymentRefresh.visibility = View.GONE

            when (state) {
                is VipState -> {
                    tvPaymentTitle.text = "VIP 专享影片"
                    // The message depends on free episodes and login. For example, a VipState with
                    // 2 free episodes and a logged-out user gets the "first 2 free, log in and
                    // open VIP" text.
                    tvPaymentDesc.text = when {
                        state.freeEpisodes > 0 && !loggedIn ->
                            "仅前 ${state.freeEpisodes} 集免费，登录并开通 VIP 解锁全部剧集"
                        state.freeEpisodes > 0 ->
                            "仅前 ${state.freeEpisodes} 集免费，开通 VIP 解锁全部剧集"
                        !loggedIn -> "登录并开通 VIP 会员后即可观看"
                        else -> "开通 VIP 会员后即可观看"
                    }
                    tvPaymentOpenVip.text = if (!loggedIn) "登录并开通VIP" else "开通VIP"
                    tvPaymentRefresh.visibility = if (loggedIn) View.VISIBLE else View.GONE
                }

                is NeedPurchase -> {
                    tvPaymentTitle.text = "该视频需要付费观看"
                    tvPaymentDesc.text = when {
                        state.freeEpisodes > 0 ->
                            "仅前 ${state.freeEpisodes} 集免费，后续剧集需购买或开通 VIP"
                        !loggedIn ->
                            "登录后可购买本片或开通 VIP 会员"
                        else ->
                            "购买本片或开通 VIP 会员后即可观看"
                    }
                    tvPaymentPrice.text = state.price
                    paymentPriceRow.visibility = View.VISIBLE
                    btnPaymentBuyNow.visibility = View.VISIBLE
                    tvPaymentOpenVip.text = if (!loggedIn) "登录" else "开通VIP"
                }

                is Denied -> {
                    // For a refusal, needLogin sets the title and button text, and the refresh
                    // link is offered only to users who do not need to log in.
                    tvPaymentTitle.text = if (state.needLogin) "请先登录" else "VIP 专享影片"
                    tvPaymentDesc.text = state.message
                    tvPaymentOpenVip.text = if (state.needLogin) "登录并开通VIP" else "开通VIP"
                    tvPaymentRefresh.visibility = if (state.needLogin) View.GONE else View.VISIBLE
                }

                NoneMemberState -> {}
            }
            videoPlayer.visibility = View.GONE
            paymentLayout.visibility = View.VISIBLE
            state.toString()
        } catch (e: Exception) {
            Log.e("MovieDetail", "显示权限提示层失败", e)
        }
    }

    /**
     * Tab 1 shows the review section and any other tab shows the detail scroll. Comments are
     * loaded only when canLoadMore is false and no load is already running.
     */
    fun onDetailTabSelected(tabIndex: Int) {
        val showReview = tabIndex == 1
        contentScrollView.visibility = if (showReview) View.GONE else View.VISIBLE
        interaction.reviewSection.visibility = if (showReview) View.VISIBLE else View.GONE

        if (showReview && !interaction.canLoadMore && !interaction.loading) {
            interaction.loadComments(false)
        }
    }

    /**
     * Hides the content, tab bar and tabs behind the loading overlay.
     */
    fun showLoading() {
        loadingOverlay.visibility = View.VISIBLE
        contentScrollView.visibility = View.GONE
        detailTabBar.visibility = View.GONE
        detailTabs.visibility = View.GONE
    }

    /**
     * Cancels polling and pauses the player. Dialogs are also dismissed here, and a dismiss
     * failure is only logged.
     */
    override fun onPause() {
        super.onPause()
        watchJob?.cancel()
        watchJob = null
        playerController.pause()
        try {
            dialog?.dismiss()
            vipDialog?.dismiss()
            detailDialog?.dismiss()
        } catch (e: Exception) {
            Log.e("MovieDetail", "暂停时关闭对话框失败", e)
        }
    }

    /**
     * Resume priority runs as follows: a released controller is left alone; a playing ad resumes
     * through the ad manager; a pending seek of 0 or more is used once and reset to -1 first;
     * otherwise the video resumes only if resumeOnReturn was set, and that flag is then cleared.
     */
    override fun onResume() {
        super.onResume()
        val controller = playerController
        controller.isPaused = false
        if (!controller.isReleased) {
            if (controller.isAdPlaying) {
                GSYVideoADManager.onResume()
            } else {
                val pendingSeek = controller.pendingSeekPosition
                if (pendingSeek >= 0L) {
                    controller.pendingSeekPosition = -1L
                    controller.resumeFrom(pendingSeek)
                } else {
                    if (controller.resumeOnReturn) {
                        controller.currentPlayer().onVideoResume()
                    }
                    controller.resumeOnReturn = false
                }
            }
        }

        // 登录用户变化时刷新互动区的用户状态与评论
        val detail = interaction
        // Runs only once the comment adapter exists. The user id is 0 unless the login test
        // passes. On logout the rating and review are cleared locally and re-rendered; a different
        // logged-in user reloads state instead.
        if (detail.commentAdapter != null) {
            val context = detail.context
            val prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
            val userId = if (prefs.getInt("user_id", 0) > 0 &&
                !prefs.getString("token", "").isNullOrEmpty()
            ) {
                context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("user_id", 0)
            } else {
                0
            }
            if (userId != detail.currentUserId) {
                if (userId == 0) {
                    detail.myRating = 0
                    detail.hasRated = false
                    detail.myReview = null
                    detail.currentUserId = 0
                    detail.renderUserState()
                } else {
                    detail.loadUserState()
                }
                // When canLoadMore was true, it is reset, and comments are reloaded right away
                // only if the review section is visible.
                if (detail.canLoadMore) {
                    detail.canLoadMore = false
                    if (detail.reviewSection.visibility == View.VISIBLE) {
                        detail.loadComments(false)
                    }
                }
            }
        }

        // Restarts the polling that onPause cancelled, but only after the detail has loaded.
        if (movieId > 0 && vodInfo != null) {
            startWatchJob()
        }

        // While a payment layer is up, loginRequested is reset so a new automatic refresh is
        // allowed. Order verification is launched without waiting for it, and retryCurrentEpisode
        // then either plays or shows the layer again.
        if (paymentState != null) {
            loginRequested = false
            // 有待核验的订单时，登录状态下先发起核验
            val pending = RechargeActivity.loadPendingOrder(this)
            if (pending != null && pending.needsVerify) {
                val prefs = getSharedPreferences("user_info", MODE_PRIVATE)
                val loggedIn =
                    prefs.getInt("user_id", 0) > 0 && !prefs.getString("token", "").isNullOrEmpty()
                if (loggedIn) {
                    lifecycleScope.launch { checkRechargeResult(this@MovieDetailActivity, pending) }
                }
            }
            retryCurrentEpisode()
        }
    }

    /**
     * Refuses an invalid id and never starts a second job while one is still active.
     */
    fun startWatchJob() {
        if (movieId <= 0) return
        if (watchJob?.isActive == true) return
        watchJob = lifecycleScope.launch { ViewerCountPoller(this@MovieDetailActivity).invoke(this) }
    }

    /**
     * The section is hidden only for classify_id 1 with at most one line whose episodes all number
     * 1 or fewer. The isNotEmpty check is needed because all() is true on an empty list. For
     * example, one single-episode line hides the section, while two lines show it.
     */
    fun updateEpisodeSectionVisibility() {
        val vod = vodInfo
        val lines = playLines

        val isMovie = vod?.classify_id == 1
        val hasSingleSource = lines.size <= 1
        val allSingleEpisode = lines.all { it.episodeCount() <= 1 }
        // 电影 且 单源 且 全部单集 -> 整体隐藏剧集区
        val shouldHide = isMovie && hasSingleSource && allSingleEpisode && lines.isNotEmpty()
        episodeSection.visibility = if (shouldHide) View.GONE else View.VISIBLE
    }

    /**
     * With no episodes, the list is emptied and the index is left unchanged. Otherwise the items
     * are the indices 0 to n-1 and the index is clamped, so 7 becomes 4 with 5 episodes. The
     * scroll is posted so it runs after the adapter has laid out, and it is skipped if the
     * activity is finishing.
     */
    fun updateEpisodeList(line: PlayUrlLine) {
        try {
            val episodeCount = line.episodeCount()
            if (episodeCount <= 0) {
                episodeAdapter.submitList(emptyList())
                return
            }
            val episodes = (0 until episodeCount).toList()
            episodeAdapter.submitList(episodes)
            currentEpisodeIndex = currentEpisodeIndex.coerceIn(0, episodeCount - 1)

            episodeRecyclerView.post {
                try {
                    if (!isFinishing && !isDestroyed) {
                        scrollToEpisode(currentEpisodeIndex)
                    }
                } catch (_: Exception) {
                }
            }
        } catch (e: Exception) {
            Log.e("MovieDetail", "更新剧集列表异常", e)
            episodeAdapter.submitList(emptyList())
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * Sets bold or normal style on every TextView child of the tab's view.
         */
        fun setTabBold(tab: TabLayout.Tab, bold: Boolean) {
            val tabView = tab.view
            for (i in 0 until tabView.childCount) {
                val child = tabView.getChildAt(i)
                if (child is TextView) {
                    child.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
                }
            }
        }

        // 类型 1 为状态栏，2 为导航栏，8 为输入法
        fun applyInsetsPadding(
            statusBarPlaceholder: View,
            bottomNav: View,
            insets: WindowInsetsCompat
        ) {
            // The placeholder's top padding always follows the status bar inset.
            val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            statusBarPlaceholder.setPadding(0, statusInset.top, 0, 0)

            // On API 30 and above the bottom padding is the larger of the keyboard and
            // navigation-bar insets, so 48 and 800 give 800. Below API 30 the bottom padding is
            // left untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
                val navBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                bottomNav.setPadding(0, 0, 0, max(imeInset.bottom, navBarInset.bottom))
            }
        }

        /**
         * Returns the zero-based index of the latest watched episode, which is the pair's first
         * value minus one (3 gives 2). It returns null on any error, on no data, or on session
         * expiry, and session expiry also sets sessionExpired.
         */
        suspend fun fetchLatestWatchedIndex(activity: MovieDetailActivity): Int? {
            val result = activity.movieRepository.getBatchProgress(listOf(activity.movieId))
            val error = result.exceptionOrNull()
            if (error != null) {
                if (error is SessionExpiredException) {
                    activity.sessionExpired = true
                    return null
                }
                Log.w("MovieDetail", "获取云端最近观看失败: ${error.message}")
                return null
            }
            val progressResp = result.getOrNull()
            if (progressResp != null) {
                val latest = progressResp.latestEpisodeOf(activity.movieId)
                if (latest != null) {
                    return latest.first - 1
                }
            }
            return null
        }

    }

    /**
     * Each cleanup step has its own try block, so a failing player release still lets the dialogs
     * be dismissed.
     */
    override fun onDestroy() {
        super.onDestroy()
        watchJob?.cancel()
        watchJob = null
        try {
            playerController.release()
        } catch (e: Exception) {
            Log.e("MovieDetail", "释放播放器失败", e)
        }
        try {
            dialog?.dismiss()
            vipDialog?.dismiss()
            detailDialog?.dismiss()
        } catch (e: Exception) {
            Log.e("MovieDetail", "关闭对话框失败", e)
        }
    }

    /**
     * An ad in fullscreen is exited first, then video fullscreen, which also forces portrait. Only
     * when neither applies does back finish the activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (GSYVideoADManager.backFromWindowFull(this)) return
        if (GSYVideoManager.backFromWindowFull(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        super.onBackPressed()
    }

    /**
     * The configuration change is forwarded to the player only while its full window is active and
     * playback is not paused, together with the controller's orientationUtils.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val controller = playerController
        if (controller.isFullWindowActive && !controller.isPaused) {
            controller.videoPlayer.onConfigurationChanged(
                controller.activity,
                newConfig,
                controller.orientationUtils,
                true,
                true
            )
        }
    }
}

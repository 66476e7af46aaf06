/*
 * Takes values from the movie detail screen and applies each one to the MovieDetailActivity's
 * views, player controller and adapters. Each callback is built with a fixed branch number, and
 * invoke casts the incoming value to the type that branch expects. A value of the wrong type
 * throws ClassCastException. The branches cover the movie info, play lines, ads, playback
 * sessions, loading flags, denials and errors. Several branches start coroutines in the activity's
 * lifecycleScope or the player's scope, and they read and write shared activity fields such as
 * currentEpisodeIndex, selectedLineIndex and lastEpisodeIndex.
 */
package app.handlers

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.core.MultiClickListener
import app.player.PlayDenied
import app.player.PlayerFlowCollector
import app.support.Denied
import app.support.ImageViewDrawableTarget
import app.support.VodPlayPolicy
import app.util.toSafeList
import com.bumptech.glide.Glide
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.AdInfo
import com.talvoza.mymovie.model.Ads
import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.model.PlaybackSession
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.model.VodInfo
import com.talvoza.mymovie.model.WatchHistory
import com.talvoza.mymovie.model.formatCount
import com.talvoza.mymovie.ui.MovieDetailActivity
import com.talvoza.mymovie.ui.RankingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The branch number decides how every later value is read, so one instance serves one kind of
 * value only; branches 2, 5, 6 and 10 do the same thing with an Int.
 */
class MovieDetailCallback(private val activity: MovieDetailActivity, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                // Binds the detail info first, because later handlers read activity.vodInfo, for
                // example the player title in branch 15.
                val vodInfo = value as VodInfo

                activity.vodInfo = vodInfo
                activity.tvMovieTitle.text = vodInfo.displayTitle()
                // 年份与地区合并显示，如 "2026 中国大陆"
                val areaText = vodInfo.areaText()
                // listOfNotNull drops a null year and takeIf drops a blank area, so year "2026"
                // with a blank area gives "2026", and when both are missing the text is empty and
                // the view is hidden.
                val metaText = listOfNotNull(
                    vodInfo.yearText(),
                    areaText.takeIf { !it.isBlank() }
                ).joinToString(" ")
                activity.yearAndRegionView.text = metaText
                activity.yearAndRegionView.visibility = if (!metaText.isBlank()) View.VISIBLE else View.GONE
                activity.bindPlayStats(vodInfo)
                // 显示 "语言：国语 / 英语"
                val langs = (vodInfo.langs ?: emptyList()).map { it.trim() }.filter { it.isNotEmpty() }
                activity.tvLangs.text = "语言：" + langs.joinToString(" / ")
                activity.tvLangs.visibility = if (langs.isNotEmpty()) View.VISIBLE else View.GONE
                val scoreText = vodInfo.displayScore()
                activity.tvRating.text = if (!scoreText.isBlank()) "${scoreText}分" else ""
                activity.tvRating.visibility = if (!scoreText.isBlank()) View.VISIBLE else View.GONE
                activity.tvUpdateInfo.text = vodInfo.displayRemark()

                val coverUrl = vodInfo.coverUrl()
                // A null or blank cover URL is passed to Glide as null; placeholder and error both
                // use bg_window, so a missing cover shows the window background.
                Glide.with(activity)
                    .load(coverUrl?.takeIf { !it.isBlank() })
                    .placeholder(R.drawable.bg_window)
                    .error(R.drawable.bg_window)
                    .centerCrop()
                    .into(activity.coverImage)

                // 初始化互动按钮状态
                val interaction = activity.interaction
                // The three counts are copied in before refreshCounts so the refreshed buttons
                // show this movie's values.
                interaction.vodInfo = vodInfo
                interaction.likeCount = vodInfo.like
                interaction.dislikeCount = vodInfo.dislike
                interaction.favoriteCount = vodInfo.favorite
                interaction.refreshCounts()
                interaction.loadUserId()

                activity.updateEpisodeSectionVisibility()

                // Only classify_id 1 leaves the player unprepared; every other category marks it
                // prepared.
                activity.playerController.isPrepared = vodInfo.classify_id != 1

                val freeCount = VodPlayPolicy.getFreeEpisodes(vodInfo)
                // The adapter is rebound only when the free-episode count changes, so a repeated
                // value of 3 with watchedUpTo already 3 skips the full refresh.
                if (activity.episodeAdapter.watchedUpTo != freeCount) {
                    activity.episodeAdapter.watchedUpTo = freeCount
                    activity.episodeAdapter.notifyDataSetChanged()
                }
                activity.playerController.selectedIndex = freeCount

                // The remark is read again at click time, and a blank remark makes the click do
                // nothing.
                activity.tvUpdateInfo.setOnClickListener {
                    val section = vodInfo.displayRemark()
                    if (section.isNotBlank()) {
                        // The remark ("更新至…") opens the episode picker of the current line.
                        MovieDetailClickListener(activity, 3).onClick(it)
                    }
                }
                activity.jianjieButton.setOnClickListener {
                    // Uses the first type, or "影片" when types is null, empty or its first entry is
                    // blank, so ["动作"] opens "动作排行榜" with display_type "动作".
                    val typeName = vodInfo.types?.firstOrNull().orEmpty().ifBlank { "影片" }
                    activity.startActivity(
                        Intent(activity, RankingActivity::class.java).apply {
                            putExtra("rank_title", "${typeName}排行榜")
                            putExtra("instance", "0")
                            putExtra("display_type", typeName)
                            putExtra("tag", "热门")
                        }
                    )
                }
                // 首次加载成功时上报一次热度
                if (!activity.historyLoaded && activity.movieId > 0) {
                    activity.historyLoaded = true
                    activity.lifecycleScope.launch {
                        delay(300)
                        // 忽略上报失败
                        runCatching { MovieHitReporter(activity).report() }
                    }
                }
            }
            1 -> {
                // A null error is ignored; after the toast the stored error is reset to null, a
                // value that this branch skips if it arrives again.
                val result = value as String?

                if (result != null) {
                    Toast.makeText(activity, "播放失败: $result", Toast.LENGTH_SHORT).show()
                    activity.loadingOverlay.visibility = View.GONE
                    activity.viewModel.playback.playError.value = null
                }
            }
            2 -> {
                val selectedIndex = value as Int

                activity.onEpisodeSelected(selectedIndex)
            }
            3 -> {
                val result = value as Long

                // The discussion tab sits at position 1 and is skipped if it is missing. The count
                // is capped at Int.MAX_VALUE before formatCount, so 5000000000 is shown as
                // formatCount(2147483647), and zero or a negative count shows plain "讨论".
                val discussTab = activity.detailTabs.getTabAt(1)
                if (discussTab != null) {
                    discussTab.text = if (result > 0L) {
                        "讨论 ${result.coerceAtMost(Int.MAX_VALUE.toLong()).toInt().let { formatCount(it) }}"
                    } else {
                        "讨论"
                    }
                }
            }
            4 -> {
                // A null denial is ignored. A 401 status shows the access layer with a login
                // prompt. Any other status shows it without login and calls refreshAccess(false),
                // unless a login is already requested.
                val denied = value as PlayDenied?

                if (denied != null) {
                    val statusCode = denied.status
                    Log.w("MovieDetail", "服务端拒绝播放: status=$statusCode")
                    activity.loadingOverlay.visibility = View.GONE
                    activity.viewModel.playback.playDenied.value = null
                    val message = denied.message
                    if (statusCode == 401) {
                        // 登录失效，显示登录按钮
                        activity.showAccessLayer(Denied(needLogin = true, message = message))
                    } else {
                        activity.showAccessLayer(Denied(needLogin = false, message = message))
                        if (!activity.loginRequested) {
                            activity.refreshAccess(false)
                        }
                    }
                }
            }
            5 -> {
                val selectedIndex = value as Int

                activity.onEpisodeSelected(selectedIndex)
            }
            6 -> {
                val selectedIndex = value as Int

                activity.onEpisodeSelected(selectedIndex)
            }
            7 -> {
                val selectedIndex = value as Int

                // On the main thread this runs at once, before playEpisode. From another thread it
                // is posted and may run after. The episode picker closes once an episode is chosen.
                activity.runOnUiThread { activity.hidePaymentLayer() }
                activity.runOnUiThread(DialogDismissTask(activity, 2))
                activity.onEpisodeSelected(selectedIndex)
            }
            8 -> {
                // Branch 8 takes the play lines. The source buttons are cleared before anything
                // else, so a repeated list never doubles the buttons, and an empty list only
                // stores the lines and clears the buttons.
                val vodLines = value as List<PlayUrlLine>

                activity.playLines = vodLines
                activity.sourceButtonContainer.removeAllViews()
                if (vodLines.isNotEmpty()) {
                    activity.selectedLineIndex = 0

                    // 从本地查找最近观看记录
                    if (!activity.hasEpisodeIndex) {
                        val watchHistoryManager = activity.userSession!!
                        val movieId = activity.movieId
                        val watchRecord: WatchHistory? = try {
                            watchHistoryManager.getHistoryList()
                                .filter { it.movieId == movieId }
                                .maxByOrNull { it.timestamp }
                        } catch (e: Exception) {
                            Log.e("WatchHistoryManager", "获取最近观看记录失败: ${e.message}", e)
                            null
                        }
                        if (watchRecord != null) {
                            // A stored line index is used only if it is in range, while the stored
                            // episode index is taken as is and clamped below.
                            if (watchRecord.sourceIndex in 0 until vodLines.size) {
                                activity.selectedLineIndex = watchRecord.sourceIndex
                            }
                            activity.currentEpisodeIndex = watchRecord.episodeIndex
                        }
                    }

                    // 确保 currentEpisodeIndex 在合理范围
                    val selectedLine = vodLines[activity.selectedLineIndex]
                    // With 12 episodes a stored index of 15 becomes 11 and -1 becomes 0, and a
                    // line with no episodes always gives 0.
                    activity.currentEpisodeIndex = if (selectedLine.episodeCount() > 0) {
                        activity.currentEpisodeIndex.coerceIn(0, selectedLine.episodeCount() - 1)
                    } else 0

                    // 单源时隐藏播放源区域，多源时只显示当前选中的播放源按钮
                    if (vodLines.size <= 1) {
                        activity.sourceContainer.visibility = View.GONE
                    } else {
                        activity.sourceContainer.visibility = View.VISIBLE
                        val currentLine = vodLines.getOrNull(activity.selectedLineIndex)
                        if (currentLine != null) {
                            val selectedBtn = activity.createLineTab(currentLine, vodLines)
                            activity.sourceButtonContainer.addView(selectedBtn)
                        }
                    }
                    activity.updateEpisodeSectionVisibility()

                    // A line without episodes only refreshes the episode list and plays nothing;
                    // otherwise the line is applied first and playback starts by one of two paths.
                    if (selectedLine.episodeCount() <= 0) {
                        activity.updateEpisodeList(selectedLine)
                    } else {
                        activity.applyPlayLine(selectedLine)

                        // 已登录时先获取服务器保存的播放记录，再检查集级别访问权限
                        if (!activity.hasEpisodeIndex && activity.canSyncProgress()) {
                            // episodeChanging is set before the restore coroutine starts, so it is
                            // already true while the server record is fetched; the restorer then
                            // plays from what it finds.
                            activity.episodeChanging = true
                            activity.lifecycleScope.launch {
                                ResumePositionRestorer(activity, vodLines, selectedLine).restore()
                            }
                        } else {
                            val idx = activity.currentEpisodeIndex
                            // Without progress sync, or when an episode index was given, the
                            // current episode is checked and played at once.
                            activity.checkAccessAndPlay(selectedLine, idx)
                        }
                    }
                }
            }
            9 -> {
                val videoData = value as List<MovieSummary>

                // The recommendations block is hidden when the cleaned list is empty and shown
                // with the new movies otherwise.
                val safeVideos = videoData.toSafeList()
                if (safeVideos.isEmpty()) {
                    activity.recommendContainer.visibility = View.GONE
                } else {
                    activity.recommendContainer.visibility = View.VISIBLE
                    activity.recommendAdapter.updateMovies(safeVideos)
                }
            }
            10 -> {
                val selectedIndex = value as Int

                activity.onEpisodeSelected(selectedIndex)
            }
            11 -> {
                // The ad is shown only when it is non-null and isValid. Any exception while
                // building the view hides the ad instead of crashing.
                val noAds = value as Ads?

                if (noAds != null && noAds.isValid) {
                    try {
                        activity.adImage.visibility = View.VISIBLE
                        activity.adContainer.visibility = View.VISIBLE

                        // 处理广告图片
                        val adImageView = activity.adImage
                        val itemimage = noAds.image
                        // The same lambda runs as the Glide listener callback and when there is no
                        // image URL, so the ImageView is visible in both cases.
                        val loadPlaceholder = {
                            activity.adImage.visibility = View.VISIBLE
                        }

                        if (itemimage != null && !itemimage.isBlank()) {
                            val params = adImageView.layoutParams
                            // The image spans the width and its height follows the fitted image.
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            // The changed params are assigned back to the view so the new size
                            // takes effect.
                            adImageView.layoutParams = params

                            Glide.with(activity)
                                .load(itemimage)
                                .fitCenter()
                                .listener(ImageViewDrawableTarget(loadPlaceholder, adImageView))
                                .into(adImageView)
                        } else {
                            loadPlaceholder()
                        }

                        // 点击广告跳转
                        activity.adContainer.setOnClickListener(MultiClickListener(noAds, activity))
                    } catch (e: Exception) {
                        Log.e("MovieDetail", "更新广告视图失败", e)
                        activity.hideAdView()
                    }
                } else {
                    activity.hideAdView()
                }
            }
            12 -> {
                val adsData = value as AdInfo?

                val playerController = activity.playerController
                // An invalid ad counts as none, and adFinished is reset so each new ad value
                // starts unplayed.
                playerController.currentAd = if (adsData != null && adsData.isValid) adsData else null
                playerController.adFinished = false
            }
            13 -> {
                val loading = value as Boolean

                // True shows the loading screen. False hides the overlay, reveals the tabs and
                // re-selects the current tab, with position -1 (no tab selected) mapped to tab 0.
                if (loading) {
                    activity.showLoading()
                } else {
                    activity.loadingOverlay.visibility = View.GONE
                    activity.detailTabBar.visibility = View.VISIBLE
                    activity.detailTabs.visibility = View.VISIBLE
                    val selectedTabPosition = activity.detailTabs.selectedTabPosition
                    activity.onDetailTabSelected(if (selectedTabPosition >= 0) selectedTabPosition else 0)
                }
            }
            14 -> {
                val loading = value as Boolean

                // This flag only toggles the overlay and leaves the tabs as they are.
                activity.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
            }
            15 -> {
                // A null session is ignored, and a blank current URL only shows a toast without
                // touching the player.
                val sessionData = value as PlaybackSession?

                if (sessionData != null) {
                    try {
                        if (sessionData.currentUrl().isBlank()) {
                            Toast.makeText(activity, "播放地址为空", Toast.LENGTH_SHORT).show()
                        } else {
                            activity.hidePaymentLayer()

                            // 同一集只上报一次播放日志
                            if (activity.movieId > 0) {
                                val cachePlayIndex: Int = activity.currentEpisodeIndex
                                // lastEpisodeIndex makes the play log fire once per episode
                                // change, so playing index 2 twice in a row reports once; a failed
                                // report is only logged.
                                if (activity.lastEpisodeIndex != cachePlayIndex) {
                                    activity.lastEpisodeIndex = cachePlayIndex
                                    activity.lifecycleScope.launch {
                                        try {
                                            MoviePlayReporter(activity).report()
                                        } catch (e: Exception) {
                                            Log.e("MovieDetail", "UserVodPlayLog失败: ${e.message}")
                                        }
                                    }
                                }
                            }

                            // The local record is looked up by movie, episode and line before
                            // playback starts, and it is null when there is no user session.
                            val movieDetail = activity.userSession?.findRecord(
                                activity.movieId,
                                activity.currentEpisodeIndex,
                                activity.selectedLineIndex
                            )

                            // 清理旧的弹幕
                            val danmakuManager = activity.playerController.videoPlayer.getDanmakuManager()
                            if (danmakuManager != null) {
                                danmakuManager.controller.stop()
                                danmakuManager.handler.removeCallbacks(danmakuManager.tickRunnable)
                                danmakuManager.pendingItems?.clear()
                                danmakuManager.pendingItems = null
                            }

                            // 播放视频
                            activity.playerController.playSession(sessionData, activity.vodInfo?.displayTitle() ?: "")

                            // The player keeps a 1-based episode number, so index 0 becomes 1; the
                            // movieId passed as the token is also stored as vodId.
                            val episodeNumber = activity.currentEpisodeIndex + 1
                            val playerController = activity.playerController
                            val startRequestToken = activity.movieId
                            playerController.vodId = startRequestToken
                            playerController.episodePid = episodeNumber

                            // The collector gets the same id and episode number the controller was
                            // just given, and it runs in the player's own scope.
                            val observerJob = PlayerFlowCollector(playerController, startRequestToken, episodeNumber)
                            playerController.scope.launch {
                                observerJob.run()
                            }

                            // 本地记录未看完且进度超过 5 秒时恢复播放位置
                            val resumePos = movieDetail
                                ?.takeIf { !it.isFinished() && it.position > 5000L }
                                ?.position ?: 0L

                            if (resumePos > 5000L) {
                                activity.playerController.resumeFromPosition(resumePos)
                                activity.watchPosition = (resumePos / 1000).toInt()
                            }

                            // The local resume position is passed along so the server progress can
                            // be compared with it after playback has already begun.
                            if (activity.canSyncProgress()) {
                                val currentEpisode = activity.currentEpisodeIndex
                                val currentLine = activity.selectedLineIndex
                                activity.lifecycleScope.launch {
                                    // 获取服务器进度并与本地对比，取较大值
                                    FetchWatchProgressTask(activity, currentEpisode, currentLine, resumePos).run()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while starting playback is logged and shown as a toast with
                        // the exception message.
                        Log.e("MovieDetail", "播放视频异常", e)
                        Toast.makeText(activity, "播放异常: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                // Any branch number without its own case treats the value as an error message,
                // shows it, hides the overlay and resets the stored message to null.
                val errorMsg = value as String?

                if (errorMsg != null) {
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
                    activity.loadingOverlay.visibility = View.GONE
                    activity.viewModel.errorMessage.value = null
                }
            }
        }
    }
}

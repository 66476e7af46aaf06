/*
 * Acts as a suspend function of a CoroutineScope that reports this client as watching the movie
 * every 30 seconds until the scope is cancelled. Each round it shows or hides the viewer-count bar
 * based on the returned count.
 */
package app.handlers

import android.view.View
import app.log.LogUtils
import com.talvoza.mymovie.ui.MovieDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// 在线人数心跳：每 30s 上报一次并刷新。
    class ViewerCountPoller(private val activity: MovieDetailActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // isActive is checked each round, and delay also ends the loop by throwing when the
            // scope is cancelled.
            while (scope.isActive) {
                activity.movieRepository.updateWatchStatus(activity.movieId, activity.clientId)
                    .onSuccess { resp ->
                        val n = resp.data?.count ?: 0
                        // Counts below 2 hide the bar, and 10,000 or more are shown in 万 with one
                        // decimal, so 12,345 reads 1.2 万.
                        if (n >= 2) {
                            activity.tvViewerCount.text = if (n >= 10000) {
                                "%.1f 万人正在观看".format(n / 10000.0)
                            } else {
                                "$n 人正在观看"
                            }
                            activity.viewerCountBar.visibility = View.VISIBLE
                        } else {
                            activity.viewerCountBar.visibility = View.GONE
                        }
                    }
                    .onFailure { LogUtils.log("在线人数心跳失败: ", it.message, "MovieDetail") }
                // Failures are only logged, so polling continues after an error.
                delay(30_000)
            }
        }
    }

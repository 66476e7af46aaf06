/*
 * Fetches the cloud watch position for one episode and play line, and moves the player there when
 * it is further along than the local position. A session expiry is flagged on the activity.
 */
package app.handlers

import android.util.Log
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.MovieDetailActivity

internal class FetchWatchProgressTask(
    private val activity: MovieDetailActivity,
    private val requestedIndex: Int,
    private val playLineIndex: Int,
    private val localPositionMs: Long
) {
    suspend fun run() {
        activity.movieRepository.getWatchRecords(
            activity.movieId,
            requestedIndex + 1
        ).onSuccess { response ->
            if (requestedIndex != activity.currentEpisodeIndex) {
                // Drops a late response once the user has moved to another episode.
                return@onSuccess
            }
            if (playLineIndex != activity.selectedLineIndex) {
                // Likewise drops the response if the play line changed while the request was in
                // flight.
                return@onSuccess
            }
            val cloudPositionMs = response.data?.positionMs() ?: 0L
            // Example: a cloud position of 90000 ms against a local one of 30000 ms sets
            // watchPosition to 90 s and seeks to 90000. A cloud position of 4000 ms is ignored.
            if (cloudPositionMs > 5000L && cloudPositionMs > localPositionMs) {
                activity.watchPosition = (cloudPositionMs / 1000).toInt()
                activity.playerController.resumeFromPosition(cloudPositionMs)
            }
        }.onFailure { error ->
            when (error) {
                is SessionExpiredException -> {
                    activity.sessionExpired = true
                }

                else -> Log.w("MovieDetail", "获取云端进度失败: ${error.message}")
            }
        }
    }
}

/*
 * Reports a new watch position for one episode. If the report fails, it rolls the activity's
 * position back to the old value and flags a session expiry on the activity.
 */
package app.handlers

import android.util.Log
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.MovieDetailActivity

internal class UpdateWatchRecordTask(
    private val activity: MovieDetailActivity,
    private val episodeIndex: Int,
    private val newPositionSeconds: Int,
    private val durationSeconds: Int,
    private val oldPositionSeconds: Int
) {
    suspend fun run() {
        // Episodes are sent 1-based, so index 0 is reported as 1.
        val result = activity.movieRepository.updateWatchRecord(
            activity.movieId,
            episodeIndex + 1,
            newPositionSeconds,
            durationSeconds,
            oldPositionSeconds
        )

        result.exceptionOrNull()?.let { error ->
            // Restore the previous position when the report fails
            if (activity.watchPosition == newPositionSeconds) {
                activity.watchPosition = oldPositionSeconds
            }
            when (error) {
                is SessionExpiredException -> {
                    // A session expiry is only flagged here, and the activity acts on it.
                    activity.sessionExpired = true
                }

                else -> Log.w("MovieDetail", "更新观看记录失败: ${error.message}")
            }
        }
    }
}

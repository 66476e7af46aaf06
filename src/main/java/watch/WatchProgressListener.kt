package watch

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.handlers.UpdateWatchRecordTask
import com.talvoza.mymovie.ui.MovieDetailActivity
import kotlinx.coroutines.launch

/**
 * Told by the player where playback stands. Kind 2 (the detail screen): for a logged-in user a
 * changed position (in whole seconds) is reported to the server, which rolls back on failure.
 */
class WatchProgressListener(private val kind: Int, private val target: Any) {

    fun onWatchProgress(episodeIndex: Int, positionMs: Long, durationMs: Long) {
        when (kind) {
            2 -> {
                val activity = target as MovieDetailActivity
                val prefs = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                val loggedIn = prefs.getInt("user_id", 0) > 0 && !prefs.getString("token", "").isNullOrEmpty()
                val newPosition = (positionMs / 1000).toInt()
                val oldPosition = activity.watchPosition
                if (!loggedIn || newPosition <= 0 || newPosition == oldPosition) return
                activity.watchPosition = newPosition
                activity.lifecycleScope.launch {
                    UpdateWatchRecordTask(activity, episodeIndex, newPosition, (durationMs / 1000).toInt(), oldPosition).run()
                }
            }
        }
    }
}

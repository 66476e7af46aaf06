package watch

import android.content.Context
import app.handlers.UpdateWatchRecordTask
import com.talvoza.mymovie.MyApplication
import com.talvoza.mymovie.ui.MovieDetailActivity
import kotlinx.coroutines.launch

/**
 * Told by the player where playback stands. Kind 2 (the detail screen): for a logged-in user a
 * changed position (in whole seconds) is reported to the server, which rolls back on failure. The
 * report runs in the application's scope, so the last one, sent as the screen ends, still arrives.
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
                MyApplication.instance.appScope.launch {
                    UpdateWatchRecordTask(activity, episodeIndex, newPosition, (durationMs / 1000).toInt(), oldPosition).run()
                }
            }
        }
    }
}

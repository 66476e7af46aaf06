/*
 * Handles a play-source pick. It closes the source dialog, then, if the pick is a different line
 * in sources, resets to the first episode, rebuilds the line tab and episode list, and starts
 * playback. Errors during the switch are logged and shown in a toast.
 */
package app.handlers

import android.util.Log
import android.widget.Toast
import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.ui.MovieDetailActivity

class PlaySourceSelectListener(
    private val activity: MovieDetailActivity,
    private val sources: List<PlayUrlLine>,
) : (PlayUrlLine) -> Unit {

    override fun invoke(selectedSource: PlayUrlLine) {
        val line = selectedSource
        // The dismiss is posted before any check, so the dialog closes even when the pick is
        // ignored.
        activity.runOnUiThread(DialogDismissTask(activity, 6))
        val newLineIndex = sources.indexOf(line)
        // indexOf compares with equals, so an unknown source gives -1; that case and re-picking
        // the current line both return with no state changed.
        if (newLineIndex == -1 || newLineIndex == activity.selectedLineIndex) return
        try {
            activity.episodeChanging = false
            // The old line's watch history is flushed and its pending seek cleared before the
            // indices below are reset.
            activity.playerController.currentPlayer()
                .apply { flushWatchHistory(); clearPendingSeek() }

            activity.selectedLineIndex = newLineIndex
            activity.currentEpisodeIndex = 0
            activity.watchPosition = 0

            sources.getOrNull(newLineIndex)?.let { chip ->
                activity.sourceButtonContainer.removeAllViews()
                activity.sourceButtonContainer.addView(activity.createLineTab(chip, sources))
            }

            activity.updateEpisodeList(line)
            // A line with no episodes gets no controller episode list, and a toast is shown
            // instead of playback.
            if (line.episodeCount() > 0) {
                activity.playerController.setEpisodes(
                    line.episodeCount(), activity.currentEpisodeIndex,
                    MovieDetailCallback(activity, 10),
                )
            }
            if (line.episodeCount() > 0) activity.checkAccessAndPlay(line, 0)
            else Toast.makeText(activity, "该播放源没有可用剧集", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("MovieDetail", "播放源切换失败", e)
            Toast.makeText(activity, "播放源切换失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}

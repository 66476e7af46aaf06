/*
 * Looks up the last watched episode, switches to it if it is valid, and starts playback. It only
 * acts while the activity is still changing episodes for the same line list.
 */
package app.handlers

import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.ui.MovieDetailActivity
import kotlinx.coroutines.withTimeoutOrNull

class ResumePositionRestorer(
    private val activity: MovieDetailActivity,
    private val list: List<PlayUrlLine>,
    private val line: PlayUrlLine
) {
    suspend fun restore() {
        // Waits at most 2000 ms. A timeout gives null, which keeps the current episode.
        val num = withTimeoutOrNull(2000L) {
            MovieDetailLoader(activity).load()
        } as Int?
        val line = this.line
        // Only act if the activity still shows the same set of lines it was waiting for
        if (this.activity.episodeChanging && this.activity.playLines === this.list) {
            this.activity.episodeChanging = false
            // The index must lie in 0 until episodeCount. For example, with 10 episodes an index
            // of 10 is rejected.
            if (num != null && (0 until line.episodeCount()).contains(num) && num != this.activity.currentEpisodeIndex) {
                this.activity.currentEpisodeIndex = num
                this.activity.applyPlayLine(line)
            }
            // Runs whenever the guard passes, even if the index was unchanged or the lookup timed
            // out.
            this.activity.checkAccessAndPlay(line, this.activity.currentEpisodeIndex)
        }
    }
}

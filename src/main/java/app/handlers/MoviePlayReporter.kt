/*
 * Reports one play for the current movie. On success it mirrors the play locally by adding one to
 * vodInfo's play count and rebinding the play stats; failures are only logged.
 */
package app.handlers

import app.text.TextFormatter
import com.talvoza.mymovie.ui.MovieDetailActivity

class MoviePlayReporter(private val activity: MovieDetailActivity) {

    suspend fun report() {
        activity.movieRepository.addPlay(activity.movieId)
            .onSuccess {
                // If vodInfo is null, nothing is rebound and vodInfo stays null.
                val updatedMovie = activity.vodInfo?.copy(play = activity.vodInfo!!.play + 1)
                updatedMovie?.let { activity.bindPlayStats(it) }
                activity.vodInfo = updatedMovie
            }.onFailure { e ->
                TextFormatter.logWithPrefix("上报播放量失败: ", e.message, "MovieDetail")
            }
    }
}

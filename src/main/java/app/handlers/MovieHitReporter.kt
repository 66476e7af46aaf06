/*
 * Reports one hit for the current movie. On success it mirrors the hit locally by adding one to
 * vodInfo's hits and rebinding the play stats; failures are only logged.
 */
package app.handlers

import app.text.TextFormatter
import com.talvoza.mymovie.ui.MovieDetailActivity

class MovieHitReporter(private val activity: MovieDetailActivity) {

    suspend fun report() {
        activity.movieRepository.addHit(activity.movieId)
            .onSuccess {
                // If vodInfo is null, nothing is rebound and vodInfo stays null.
                val updatedMovie = activity.vodInfo?.copy(hits = activity.vodInfo!!.hits + 1)
                updatedMovie?.let { activity.bindPlayStats(it) }
                activity.vodInfo = updatedMovie
            }.onFailure { e ->
                TextFormatter.logWithPrefix("上报点击量失败: ", e.message, "MovieDetail")
            }
    }
}

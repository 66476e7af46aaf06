/*
 * Exposes the detail activity's latest-watched-index fetch as a suspending call with an untyped
 * result.
 */
package app.handlers

import com.talvoza.mymovie.ui.MovieDetailActivity

class MovieDetailLoader(private val activity: MovieDetailActivity) {
    suspend fun load(): Any? {
        return MovieDetailActivity.fetchLatestWatchedIndex(activity)
    }
}

/*
 * Predicate matching WatchHistory records with the same movieId, episodeIndex and sourceIndex,
 * used with removeAll.
 */
package app.support

import com.talvoza.mymovie.model.WatchHistory

class WatchHistoryMatcher(
    val movieId: Int,
    val episodeIndex: Int,
    val sourceIndex: Int,
) : (WatchHistory) -> Boolean {
    override fun invoke(record: WatchHistory): Boolean =
        record.movieId == movieId &&
            record.episodeIndex == episodeIndex &&
            record.sourceIndex == sourceIndex
}

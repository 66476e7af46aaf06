/*
 * Holds one watch history entry, with a key joining vodId, episode and sourceIndex (vodId 12,
 * episode 3 and source 0 give "12-3-0") and a shared date format.
 */
package app.ui.list

import java.text.SimpleDateFormat
import java.util.Locale

data class WatchHistoryRow(
    val vodId: Int,
    val episode: Int,
    val title: String,
    val poster: String,
    val positionSec: Int,
    val timeMillis: Long,
    val sourceIndex: Int
) {
    val key: String get() = "$vodId-$episode-$sourceIndex"

    companion object {
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }
}

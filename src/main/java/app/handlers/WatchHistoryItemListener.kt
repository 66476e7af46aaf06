/*
 * Handles a tap on a watch-history row. Mode 0 opens the movie detail screen at that episode; any
 * other mode asks for confirmation before deleting the record.
 */
package app.handlers

import android.content.Intent
import com.talvoza.mymovie.ui.MovieDetailActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity
import app.ui.list.WatchHistoryRow
import androidx.appcompat.app.AlertDialog

class WatchHistoryItemListener(private val activity: WatchHistoryActivity, private val mode: Int) : Function1<WatchHistoryRow, Unit> {
    override fun invoke(row: WatchHistoryRow) {
        when (this.mode) {
            0 -> {
                val intent = Intent(this.activity, MovieDetailActivity::class.java).apply {
                    putExtra("movie_id", row.vodId)
                    // Converts the 1-based episode to a 0-based index and clamps it at 0. For
                    // example, episode 3 gives 2, and episode 0 gives -1, which is clamped to 0.
                    val i = row.episode - 1
                    putExtra("episode_index", if (i < 0) 0 else i)
                }
                this.activity.startActivity(intent)
            }
            else -> {
                val label = StringBuilder().apply {
                    append("删除「")
                    append(row.title)
                    // The episode is only named for series past the first episode
                    if (row.episode > 1) {
                        append(" 第 ")
                        append(row.episode)
                        append(" 集")
                    }
                    append("」的观看记录？删除后将无法从该位置续播。")
                }.toString()
                // The dialog itself deletes nothing. Only the positive button passes the row on to
                // DialogClickListener.
                AlertDialog.Builder(this.activity)
                    .setTitle("删除记录")
                    .setMessage(label)
                    .setPositiveButton("删除", DialogClickListener(this.activity, row, 5))
                    .setNegativeButton("取消", null)
                    .create()
                    .show()
            }
        }
    }
}

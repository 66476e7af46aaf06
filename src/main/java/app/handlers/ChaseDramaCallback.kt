/*
 * Runs one of several UI actions for ChaseDramaActivity, chosen by kind when the object is built
 * and applied to the value given to invoke. Kind 0 opens a playlist's detail screen, 1 replaces
 * the adapter's list, 2 and 3 show or hide the empty and loading views, 4 sets the refresh
 * spinner, and any other kind shows or clears a message.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.ui.ChaseDramaActivity
import com.talvoza.mymovie.ui.PlaylistDetailActivity

class ChaseDramaCallback(
    private val activity: ChaseDramaActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val playlist = value as PlaylistItem
                val openDetail = Intent(activity, PlaylistDetailActivity::class.java).apply {
                    putExtra("playlist_id", playlist.id)
                    putExtra("playlist_title", playlist.displayTitle())
                }
                activity.startActivity(openDetail)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val playlists = value as List<PlaylistItem>
                // The whole list is swapped in place, so the adapter is told that everything
                // changed rather than given item ranges.
                val adapter = activity.adapter
                val items = adapter.items
                items.clear()
                items.addAll(playlists)
                adapter.notifyDataSetChanged()
            }
            2 -> {
                // A null value hides the empty view, the same as false.
                val show = value as Boolean? ?: false
                activity.binding.emptyView.visibility = if (show) View.VISIBLE else View.GONE
            }
            3 -> {
                // Unlike kinds 2 and 4, this cast needs a non-null Boolean.
                val loading = value as Boolean
                if (loading) {
                    // A view missing from the layout is skipped by the safe calls. Starting a load
                    // also hides the error view.
                    activity.findViewById<ProgressBar?>(R.id.loadingView)?.visibility = View.VISIBLE
                    activity.findViewById<View?>(R.id.errorView)?.visibility = View.GONE
                } else {
                    activity.findViewById<ProgressBar?>(R.id.loadingView)?.visibility = View.GONE
                }
            }
            4 -> activity.binding.swipeRefreshLayout.isRefreshing = value as Boolean? == true
            else -> {
                // A null or blank message hides the error view instead of showing any text.
                val message = value as String?
                if (message.isNullOrBlank()) {
                    activity.findViewById<View?>(R.id.errorView)?.visibility = View.GONE
                } else {
                    activity.showMessage(message)
                }
            }
        }
    }
}

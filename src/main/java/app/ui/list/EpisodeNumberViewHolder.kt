/*
 * Holds a number cell's text and its lock mark, plus its adapter so taps can reach the adapter's
 * listener.
 */
package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class EpisodeNumberViewHolder(val adapter: EpisodeNumberAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val numberText: TextView = view.findViewById(R.id.episodeNumber)
    val selectedMark: TextView = view.findViewById(R.id.selectedMark)
}

/*
 * Finds the poster, title and progress text views once for watch history rows, which
 * ContentAdapter binds for kind 2.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class WatchHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val posterView: ImageView = view.findViewById(R.id.recent_anime_item)
    val titleText: TextView = view.findViewById(R.id.nameText)
    val progressText: TextView = view.findViewById(R.id.progressText)
}

/*
 * Looks up the views of a playlist row once at construction. The poster list always has exactly
 * four entries, in poster1 to poster4 order, so binding code can address the images by index. Next
 * to it are the title, count, description, visibility, item count and time text views.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvoza.mymovie.R

class PlaylistViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val posterViews: List<ImageView> = listOf(
        view.findViewById(R.id.poster1),
        view.findViewById(R.id.poster2),
        view.findViewById(R.id.poster3),
        view.findViewById(R.id.poster4),
    )
    val titleView: TextView = view.findViewById(R.id.playlist_title)
    val countView: TextView = view.findViewById(R.id.count)
    val descriptionView: TextView = view.findViewById(R.id.desc)
    val visibilityView: TextView = view.findViewById(R.id.visibility)
    val itemCountView: TextView = view.findViewById(R.id.itemCount)
    val timeView: TextView = view.findViewById(R.id.time)
}

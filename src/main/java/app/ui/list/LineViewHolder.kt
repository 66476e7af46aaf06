/*
 * Keeps the indicator image, the name and the episode count views of one play source row, found
 * once at construction and then recolored and refilled on each bind.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvoza.mymovie.R

class LineViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val indicatorView: ImageView = view.findViewById(R.id.iv_choose)
    val nameView: TextView = view.findViewById(R.id.tv_name)
    val episodeCountView: TextView = view.findViewById(R.id.tv_count)
}

/*
 * Looks up the views of one poster card once, when the holder is created. container has an
 * inferred platform type and so is never null-checked, while the other properties are declared
 * non-null and throw during construction if their ID is missing.
 */
package app.ui.list

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class PosterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container = view.findViewById<FrameLayout>(R.id.poster_card_container)
    val poster: ImageView = view.findViewById(R.id.poster_card_cover)
    val title: TextView = view.findViewById(R.id.poster_card_title)
    val subtitle: TextView = view.findViewById(R.id.poster_card_subtitle)
    val badge: ImageView = view.findViewById(R.id.poster_card_badge)
}

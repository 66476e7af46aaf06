/*
 * Finds the poster, title text and title-logo views once so that ContentAdapter can bind carousel
 * rows without searching the layout again.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val posterView: ImageView = view.findViewById(R.id.image_view)
    val titleText: TextView = view.findViewById(R.id.title)
    val logoView: ImageView = view.findViewById(R.id.det)
}

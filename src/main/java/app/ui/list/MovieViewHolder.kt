/*
 * Looks up the views of one movie card once, when the holder is created, so binding code can reach
 * them through fields instead of calling findViewById again.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class MovieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnails: List<ImageView>
    val coverImage: ImageView
    val titleText: TextView
    val scoreText: TextView
    val vipBadge: TextView
    val tagBadge: TextView
    val remarkText: TextView
    val moreIcon: ImageView

    init {
        // The four thumbnail views are kept in layout order, with thumbnail_1 first, so each list
        // index points to a fixed slot.
        thumbnails = listOf(
            itemView.findViewById(R.id.thumbnail_1),
            itemView.findViewById(R.id.thumbnail_2),
            itemView.findViewById(R.id.thumbnail_3),
            itemView.findViewById(R.id.thumbnail_4)
        )

        coverImage = itemView.findViewById(R.id.movie_cover)
        titleText = itemView.findViewById(R.id.movie_title)
        scoreText = itemView.findViewById(R.id.movie_score)
        vipBadge = itemView.findViewById(R.id.movie_vip_badge)
        tagBadge = itemView.findViewById(R.id.movie_tag_badge)
        remarkText = itemView.findViewById(R.id.movie_remarks)
        moreIcon = itemView.findViewById(R.id.movie_more)
    }
}

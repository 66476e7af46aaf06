/*
 * Looks up the six views of a poster tile once, when the holder is created, so binding reads
 * fields instead of searching the view tree.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

/**
 * One poster tile of MovieListAdapter (layout item_movie_poster).
 */
class MovieDetailHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.movieImage)
    val titleText: TextView = view.findViewById(R.id.movieTitle)
    /**
     * The remark is shown in the episodeCount view.
     */
    val remarkText: TextView = view.findViewById(R.id.episodeCount)
    val scoreText: TextView = view.findViewById(R.id.scoreTextView)
    val tagBadge: TextView = view.findViewById(R.id.tagBadge)
    /**
     * Typed as a plain View.
     */
    val vipBadge: View = view.findViewById(R.id.vipIndicator)
}

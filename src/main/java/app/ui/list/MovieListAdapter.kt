/*
 * Shows movie summaries as poster cards sized to fit three across the screen. updateMovies
 * replaces the backing list and redraws every row. onCreateViewHolder sets each card's width, and
 * onBindViewHolder fills the cover, title, remark, score, tag and VIP badges and sets the click
 * listener. Each optional view sets its visibility in both branches because holders are reused for
 * other movies.
 */
package app.ui.list

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.MovieSummary

class MovieListAdapter : RecyclerView.Adapter<MovieDetailHolder>() {
    /**
     * Backing list for getItemCount and onBindViewHolder; it is public and mutable, so changes
     * made outside updateMovies show only after a notify call.
     */
    val movies = mutableListOf<MovieSummary>()

    fun updateMovies(newMovies: List<MovieSummary>) {
        movies.clear()
        movies.addAll(newMovies)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = movies.size

    override fun onBindViewHolder(holder: MovieDetailHolder, position: Int) {
        val movie = movies[position]

        Glide.with(holder.itemView.context)
            .load(movie.coverUrl())
            .placeholder(R.drawable.ic_movie)
            .error(R.drawable.ic_movie)
            .into(holder.coverImage)

        val title = movie.displayTitle()
        holder.titleText.text = title
        holder.titleText.textSize = 12f

        val remark = movie.displayRemark()
        if (!remark.isNullOrEmpty()) {
            holder.remarkText.visibility = View.VISIBLE
            holder.remarkText.text = remark
        } else {
            holder.remarkText.visibility = View.GONE
        }

        val rating = movie.rating
        // The zero check compares text, so only the exact string "0.0" hides the score; "0" would
        // still be shown.
        if (!rating.isNullOrEmpty() && rating != "0.0") {
            holder.scoreText.visibility = View.VISIBLE
            // A numeric rating is shown with one decimal in the default locale, so "7" becomes
            // "7.0"; text that toFloat cannot parse, such as "N/A", is shown unchanged.
            val displayRating = try {
                String.format("%.1f", rating.toFloat())
            } catch (e: Exception) {
                rating
            }
            holder.scoreText.text = displayRating
        } else {
            holder.scoreText.visibility = View.GONE
        }

        val tags = movie.tags
        // Takes the first tag that is not blank and trims it, so tags ["", " 4k "] give "4k".
        val firstTag = tags?.firstOrNull { !it.isBlank() }?.trim()

        if (!firstTag.isNullOrEmpty()) {
            holder.tagBadge.visibility = View.VISIBLE
            val resources = holder.tagBadge.resources

            // Both branches set the text, background, size and shadow, so a reused badge keeps
            // nothing from the previous movie.
            if (firstTag.equals("4k", ignoreCase = true)) {
                holder.tagBadge.text = "4K"
                holder.tagBadge.setBackgroundResource(R.drawable.tv_4k)
                val textSize = resources.getDimension(R.dimen.text_size_small)
                holder.tagBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                holder.tagBadge.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            } else {
                holder.tagBadge.text = firstTag
                holder.tagBadge.setBackgroundColor(Color.TRANSPARENT)
                val textSize = resources.getDimension(R.dimen.text_size_extra_small)
                holder.tagBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                holder.tagBadge.setShadowLayer(3f, 0f, 1f, Int.MIN_VALUE)
            }
        } else {
            holder.tagBadge.visibility = View.GONE
        }

        // VIP 标签显示：当 movie.isVipContent 为 true 时显示
        holder.vipBadge.visibility = if (movie.isVipContent()) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener(ActionClickListener(1, movie))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieDetailHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_movie_poster, parent, false)

        val displayMetrics = parent.context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        val padding = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_standard)
        val totalPadding = padding * 2

        // For example, a 1080 px screen with 24 px standard spacing gives (1080 - 48) / 3 = 344
        // px; integer division drops any remainder.
        val column = 3
        val width = (screenWidth - totalPadding) / column

        // Changes only the width in the params that inflate built from parent, so the height stays
        // as the layout defines it.
        itemView.layoutParams.width = width

        return MovieDetailHolder(itemView)
    }
}

/*
 * Finds the views of a movie information row once and gives the rating and score text views a
 * small tinted icon before their text. The icons are set in init, once per holder, not at bind
 * time, so recycled holders keep them without any rebinding.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.talvoza.mymovie.R

class MovieInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView: TextView = view.findViewById(R.id.nameText)
    val subtitleView: TextView = view.findViewById(R.id.otherName)
    val timeView: TextView = view.findViewById(2131362780)
    val yearView: TextView = view.findViewById(R.id.yearText)
    val genreView: TextView = view.findViewById(R.id.etGenreManual)
    val ratingView: TextView = view.findViewById(R.id.tvRating)
    val scoreView: TextView = view.findViewById(R.id.tvScore)
    val durationView: TextView = view.findViewById(2131362812)
    val divider: View = view.findViewById(R.id.divider)
    val badgeView: TextView = view.findViewById(R.id.t9)
    val countView: TextView = view.findViewById(R.id.t5)
    val footerView: View = view.findViewById(R.id.watchURL)
    val iconView: ImageView = view.findViewById(R.id.icon)

    /**
     * The colors are packed ARGB ints passed straight to setTint.
     */
    init {
        setTintedLeftIcon(ratingView, R.drawable.user, -6381922)
        setTintedLeftIcon(scoreView, R.drawable.action_delete, -415707)
    }

    companion object {
        // Puts a tinted 12dp square icon at the start of the text.
        fun setTintedLeftIcon(view: TextView, res: Int, color: Int) {
            // mutate gives this view its own drawable state, so tinting does not change the same
            // drawable used elsewhere, and a missing resource leaves the view unchanged.
            val drawable = AppCompatResources.getDrawable(view.context, res)?.mutate()
            if (drawable != null) {
                // 12dp is converted to pixels, so density 3.0 gives 36 px; bounds must be set
                // because setCompoundDrawables uses them as given.
                val size = (12 * view.resources.displayMetrics.density).toInt()
                drawable.setBounds(0, 0, size, size)
                DrawableCompat.setTint(drawable, color)
                view.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }
}

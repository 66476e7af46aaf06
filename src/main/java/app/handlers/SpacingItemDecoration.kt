/*
 * Adds spacing around the items of a RecyclerView on the movie detail screen, using dimension
 * resources read from the activity.
 */
package app.handlers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.ui.MovieDetailActivity

internal class SpacingItemDecoration(
    private val activity: MovieDetailActivity
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return

        val resources = activity.resources
        // The first item's left edge and the last item's right edge use the outer dimension, so
        // with a single item both edges use it.
        outRect.left = if (position == 0) {
            resources.getDimensionPixelSize(2131166051)
        } else {
            resources.getDimensionPixelSize(2131165792)
        }
        outRect.right = if (position == state.itemCount - 1) {
            resources.getDimensionPixelSize(2131166051)
        } else {
            resources.getDimensionPixelSize(2131165792)
        }
        // Every item gets the same top and bottom spacing.
        outRect.top = resources.getDimensionPixelSize(2131165793)
        outRect.bottom = resources.getDimensionPixelSize(2131165793)
    }
}

/*
 * Turns each row's adapter position into a top inset, which RecyclerView then applies when it lays
 * out the child.
 */
package app.ui.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Adds [spacing] above every item except the first one. */
class SpacingItemDecoration(
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views that are being removed or are not yet bound report NO_POSITION; they are skipped,
        // and outRect stays as it was passed in.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Example: with spacing 16, rows 1 and later get a 16 px top gap and row 0 gets none, so
        // the list starts flush with its top edge.
        outRect.top = if (position == 0) 0 else spacing
    }
}

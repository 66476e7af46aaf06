/*
 * Builds and shows the play-line bottom sheet on the detail screen. A click does nothing unless
 * kind is 2 and the activity is still alive. Any sheet already held in activity.dialog is
 * dismissed first, and the new sheet takes its place there. The list highlights the line at
 * activity.selectedLineIndex, or the line given at construction when that index misses.
 */
package app.player

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.PlaySourceSelectListener
import app.ui.list.ContentListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.ui.MovieDetailActivity

/**
 * The play-line button of the detail screen (kind 2): opens the line picker, a bottom sheet
 * listing [lines] with [line] marked; picking one goes to [PlaySourceSelectListener], which also
 * closes the sheet (activity.dialog).
 */
class ActionClickListener(
    private val activity: MovieDetailActivity,
    private val line: PlayUrlLine,
    private val lines: List<PlayUrlLine>,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // No dialog is built for an activity that is finishing or already destroyed, so late
        // clicks are ignored.
        if (kind != 2 || activity.isFinishing || activity.isDestroyed) return
        activity.dialog?.dismiss()
        val sheet = BottomSheetDialog(activity)
        sheet.setContentView(R.layout.dialog_source_selector)
        // The window background is made transparent, so only the inflated layout's own background
        // shows.
        sheet.window?.setBackgroundDrawable(ColorDrawable(0))
        // getOrNull returns null for an out-of-range index such as -1, so the constructor's line
        // is marked instead.
        val current = lines.getOrNull(activity.selectedLineIndex) ?: line
        sheet.findViewById<RecyclerView>(R.id.source_recycler_view)?.apply {
            layoutManager = LinearLayoutManager(activity)
            // The adapter matches rows by display name. PlaySourceSelectListener gets the full
            // line list to resolve the picked row.
            adapter = ContentListAdapter(lines, current.displayName(), PlaySourceSelectListener(activity, lines))
        }
        sheet.findViewById<ImageView>(R.id.close_button)?.setOnClickListener { sheet.dismiss() }
        activity.dialog = sheet
        sheet.show()
    }
}

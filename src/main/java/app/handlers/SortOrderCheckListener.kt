/*
 * Applies a chosen sort option when its button becomes checked, unless the activity is rendering.
 */
package app.handlers

import android.widget.CompoundButton
import com.talvoza.mymovie.ui.FilterActivity

class SortOrderCheckListener(
    private val activity: FilterActivity,
    private val sortOption: SortOption
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        if (!isChecked || activity.isRendering) return
        activity.selectedParams["sort_by"] = sortOption.sortBy
        // Order is always set to desc, whatever option is chosen.
        activity.selectedParams["order"] = "desc"
        // Reloads after both parameters are set.
        activity.resetAndReload()
    }
}

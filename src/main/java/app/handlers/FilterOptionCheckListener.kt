/*
 * Forwards a filter option to its listener only when the button becomes checked and the activity's
 * isRendering flag is off.
 */
package app.handlers

import android.widget.CompoundButton
import com.talvoza.mymovie.model.FilterOption
import com.talvoza.mymovie.ui.FilterActivity

class FilterOptionCheckListener(
    private val activity: FilterActivity,
    private val listener: (FilterOption) -> Unit,
    private val option: FilterOption
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        // Unchecks and changes made while isRendering is true are ignored, so they never trigger a
        // selection.
        if (!isChecked || activity.isRendering) return
        listener.invoke(option)
    }
}

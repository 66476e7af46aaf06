/*
 * Handles search-result screen clicks by action. Action 0 finishes the activity, 1 reloads page 1
 * of the current keyword, and any other code clears the search box, focuses it and shows the
 * keyboard.
 */
package app.handlers

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.talvoza.mymovie.ui.SearchResultActivity

internal class SearchResultClickListener(
    private val activity: SearchResultActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val that = activity
        when (action) {
            0 -> that.finish()
            1 -> that.loadResults(1, that.currentKeyword, true)
            else -> {
                that.searchInput.setText("")
                that.searchInput.requestFocus()
                // "input_method" is the name of the input method system service.
                val imm = that.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(that.searchInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}

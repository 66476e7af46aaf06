/*
 * Handles one of three click actions, chosen by mode. Mode 0 closes the search screen. Mode 1
 * clears the query, hides suggestions and reopens the keyboard. Any other mode erases the stored
 * search history and redraws it.
 */
package app.handlers

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.talvoza.mymovie.ui.SearchActivity

class SearchClickListener(
    private val activity: SearchActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                activity.searchInput.setText("")
                activity.hideSuggestions()
                // The field takes focus first, because showSoftInput only works on a focused view.
                activity.searchInput.requestFocus()
                val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.searchInput, InputMethodManager.SHOW_IMPLICIT)
            }

            else -> {
                // apply writes asynchronously, but the in-memory preferences already lack the key
                // when refreshHistory reads them.
                activity.searchHistoryManager.prefs.edit().remove("search_history").apply()
                activity.refreshHistory()
                Toast.makeText(activity, "历史记录已清除", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/*
 * Handles the keyboard's action key for three screens chosen by kind. Kind 0 submits a comment
 * through MovieInteractionHandler on IME_ACTION_SEND. Kind 1 starts a search in SearchActivity,
 * and any other kind reruns the search in SearchResultActivity. Returning true marks the action as
 * consumed, and false leaves it to the system.
 */
package app.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.talvoza.mymovie.ui.SearchActivity
import com.talvoza.mymovie.ui.SearchResultActivity

/** Editor action listener; [kind] selects the screen it serves. */
class SearchEditorActionListener(
    val kind: Int,
    val target: Any,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> { val activity = target as MovieInteractionHandler
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    activity.submitComment()
                    return true
                }
                // Any action other than send, Enter included, is left unhandled for kind 0.
                return false
            }
            1 -> { val activity = target as SearchActivity
                // Besides the search action, an Enter key-down event also counts; matching only
                // ACTION_DOWN keeps the key-up of the same press from searching a second time.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                            event.action == KeyEvent.ACTION_DOWN)) {
                    val keyword = activity.searchInput.text.toString().trim()
                    // The text is trimmed first, so input made only of whitespace counts as empty
                    // and shows the toast, and the action is still consumed.
                    if (keyword.isNotEmpty()) {
                        activity.performSearch(keyword)
                    } else {
                        Toast.makeText(activity, "请输入搜索关键词", Toast.LENGTH_SHORT).show()
                    }
                    return true
                }
                return false
            }
            else -> { val activity = target as SearchResultActivity
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                            event.action == KeyEvent.ACTION_DOWN)) {
                    val queryText = activity.searchInput.text.toString().trim()
                    if (queryText.isNotEmpty()) {
                        // currentKeyword is set before loadResults reads it; page 1 with
                        // resetAdapter replaces any earlier results.
                        activity.currentKeyword = queryText
                        // The query is saved to search history before the first page is requested.
                        activity.searchHistoryManager.addSearchHistory(queryText)
                        activity.loadResults(1, activity.currentKeyword, resetAdapter = true)
                        // After the load starts, the soft keyboard is hidden using the search
                        // field's window token.
                        val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                        imm.hideSoftInputFromWindow(activity.searchInput.windowToken, 0)
                    } else {
                        Toast.makeText(activity, "请输入搜索关键词", Toast.LENGTH_SHORT).show()
                    }
                    return true
                }
                return false
            }
        }
    }
}

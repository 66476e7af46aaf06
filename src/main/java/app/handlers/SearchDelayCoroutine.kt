/*
 * Waits 280 ms, then fetches suggestions for the query; cancelling during the delay skips the
 * fetch.
 */
package app.handlers

import com.talvoza.mymovie.ui.SearchActivity
import kotlinx.coroutines.delay

class SearchDelayCoroutine(private val activity: SearchActivity, private val query: String) {
    suspend operator fun invoke() {
        delay(280L)
        activity.fetchSuggestions(query)
    }
}

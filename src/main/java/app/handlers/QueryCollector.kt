/*
 * Collects API result flows for two screens, chosen by kind. Kind 0 handles username-availability
 * results on RegisterActivity. Any other kind handles search-suggestion results on SearchActivity.
 * Each result is applied only if the input field still holds the query the request was made for,
 * so a response for an older keystroke is dropped. The one exception is a search error, which
 * hides suggestions whatever the field holds.
 */
package app.handlers

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talvoza.mymovie.model.CheckUsernameResponse
import com.talvoza.mymovie.model.SearchRelatedResponse
import com.talvoza.mymovie.network.ApiErrorResult
import com.talvoza.mymovie.network.ApiSuccessResult
import com.talvoza.mymovie.network.ApiLoadingResult
import com.talvoza.mymovie.network.ApiResult
import com.talvoza.mymovie.ui.RegisterActivity
import com.talvoza.mymovie.ui.SearchActivity
import kotlinx.coroutines.flow.FlowCollector

class QueryCollector(
    val host: AppCompatActivity,
    val query: String,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    when (this.kind) {
        0 -> {
            // The cast is unchecked. The host must be a RegisterActivity for this kind, or the
            // next line throws ClassCastException.
            val result = value as ApiResult<CheckUsernameResponse>
            val reg = this.host as RegisterActivity
            // For example, if the request was for "tom" and the field now reads "tomo", the result
            // is ignored entirely.
            if (reg.etUsername.text.toString().trim() == query) {
                when (result) {
                    is ApiSuccessResult<*> -> {
                        val response = result.value as CheckUsernameResponse?
                        reg.cachedEmailCode = query
                        // The name counts as available only if the response is non-null, reports
                        // success and marks it available. Every other case takes the unavailable
                        // path.
                        if (response != null && response.isSuccess && response.available) {
                            reg.isSubmitting = true
                            reg.showUsernameHint("该用户名可以使用", true)
                        } else {
                            reg.isSubmitting = false
                            // A null or blank server message falls back to the default hint text.
                            val msg = response?.message?.takeIf { !it.isBlank() } ?: "该用户名已被注册"
                            reg.showUsernameHint(msg, false)
                        }
                    }
                    is ApiLoadingResult<*> -> {
                        reg.showUsernameHint("正在检测用户名...", null)
                    }
                    is ApiErrorResult<*> -> {
                        // On a request error the hint is hidden and cleared rather than replaced
                        // with an error message.
                        reg.isSubmitting = false
                        reg.cachedEmailCode = ""
                        reg.tvUsernameHint.visibility = View.GONE
                        reg.tvUsernameHint.text = ""
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        else -> {
            val response = value as ApiResult<SearchRelatedResponse>
            if (response is ApiSuccessResult<*>) {
                val sh = this.host as SearchActivity
                if (sh.searchInput.text.toString().trim() == query) {
                    val related = response.value
                    var suggestions: List<String> = emptyList()
                    // Suggestions are used only when the body is non-null and its code is 200. Any
                    // other code leaves the list empty and hides the section.
                    if (related != null && related.code == 200) {
                        // The typed query itself is removed. For example, query "abc" with
                        // suggestions ["abc", "abcd"] leaves ["abcd"].
                        suggestions = related.data?.suggestions()
                            ?.filter { it != query } ?: emptyList()
                    }
                    if (suggestions.isEmpty()) {
                        sh.hideSuggestions()
                    } else {
                        val container = sh.suggestionsContainer
                        // Suggestion chips are drawn with the same helper the activity uses for
                        // history chips, into the suggestions container.
                        sh.showHistoryChips(container, suggestions)
                        val section = sh.suggestionsSection
                        section.visibility = View.VISIBLE
                    }
                }
            } else {
                // ApiLoadingResult is ignored here. Any other result type throws.
                if (response is ApiErrorResult<*>) {
                    val sh = this.host as SearchActivity
                    // This hides suggestions without checking whether the field still matches the
                    // query.
                    sh.hideSuggestions()
                } else if (response !is ApiLoadingResult<*>) {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
    }
}

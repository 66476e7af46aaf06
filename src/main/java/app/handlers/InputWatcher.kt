/*
 * Reacts to edits in one of four screens' text fields, chosen by kind: 0 is the recharge custom
 * amount, 1 the register form, 2 search suggestions, and any other value the search result box.
 * Only afterTextChanged does work. target is cast to the activity that kind expects, so a
 * mismatched pair throws ClassCastException on the first edit.
 */
package app.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.talvoza.mymovie.R
import com.talvoza.mymovie.ui.RechargeActivity
import com.talvoza.mymovie.ui.RegisterActivity
import com.talvoza.mymovie.ui.SearchActivity
import com.talvoza.mymovie.ui.SearchResultActivity
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

class InputWatcher(
    private val kind: Int,
    private val target: AppCompatActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val activity = target as RechargeActivity
                // Edits made by code (a preset tap clearing the field) change neither selection nor
                // pay amount.
                if (activity.updatingCustomAmount) return
                // Text that is not a whole number, or that is beyond Int range, parses to null.
                // For example "12a" gives null, and so does "0" by failing the positive check, so
                // neither branch runs and selection and pay amount stay as they were.
                val custom = editable?.toString()?.trim()?.toIntOrNull()
                val adapter = activity.amountAdapter
                when {
                    // A positive typed amount overrides any preset: the preset highlight is
                    // cleared, with a redraw only if one was set, and the pay amount follows the
                    // text, e.g. "30" pays 30.
                    custom != null && custom > 0 -> {
                        if (adapter.selectedAmount != null) {
                            adapter.selectedAmount = null
                            adapter.notifyDataSetChanged()
                        }
                        activity.binding.customAmountBox.setBackgroundResource(R.drawable.bg_custom_input_active)
                        activity.updatePayAmount(custom)
                    }
                    // Emptying the field resets the pay amount to 0 only when no preset is
                    // selected, so a chosen preset keeps its amount.
                    editable.isNullOrBlank() -> {
                        activity.binding.customAmountBox.setBackgroundResource(R.drawable.bg_custom_input)
                        if (adapter.selectedAmount == null) activity.updatePayAmount(0)
                    }
                }
            }

            1 -> {
                val activity = target as RegisterActivity
                activity.updateRegisterButton()
            }

            2 -> {
                val query = editable?.toString().orEmpty()
                val activity = target as SearchActivity
                activity.clearSearchButton.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
                // The pending lookup is cancelled before anything else, so only the latest keyword
                // can produce suggestions.
                activity.suggestionJob?.cancel()
                val keyword = query.trim()
                // Whitespace-only text trims to empty and hides suggestions without starting a
                // lookup.
                if (keyword.length < 1) activity.hideSuggestions() else {
                    activity.suggestionJob = activity.lifecycleScope.launch {
                        try {
                            SearchDelayCoroutine(activity, keyword)()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Exception) {
                            activity.hideSuggestions()
                        }
                    }
                }
            }

            else -> {
                val activity = target as SearchResultActivity
                activity.clearSearchButton.visibility =
                    if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}

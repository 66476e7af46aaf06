/*
 * Resets registration state after every username edit and then forwards the edit to a wrapped
 * InputWatcher.
 */
package app.handlers

import android.text.Editable
import android.text.TextWatcher
import com.talvoza.mymovie.ui.RegisterActivity

class UsernameTextWatcher(
    private val activity: RegisterActivity,
    private val delegate: InputWatcher
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        // The submitting flag and cached email code are cleared, and the username hint is hidden
        // and emptied. This happens before the delegate runs, so it sees reset state.
        activity.isSubmitting = false
        activity.cachedEmailCode = ""
        activity.tvUsernameHint.visibility = android.view.View.GONE
        activity.tvUsernameHint.text = ""
        delegate.afterTextChanged(s)
    }
}

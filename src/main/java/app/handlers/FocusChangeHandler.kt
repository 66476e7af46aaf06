/*
 * Reacts to focus changes in two ways, chosen by kind. Kind 0 checks the register screen's
 * username when its field loses focus. Kind 1 hides the soft keyboard once no field in a given set
 * has focus. target is cast to what the kind expects: a RegisterActivity for 0 and an array of
 * EditText for 1. A mismatched pair throws ClassCastException.
 */
package app.handlers

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.talvoza.mymovie.ui.RegisterActivity
import kotlinx.coroutines.launch

class FocusChangeHandler(
    private val kind: Int,
    private val target: Any,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as RegisterActivity
                // The checks run only when focus leaves the field.
                if (hasFocus) return

                val username = activity.usernameInput.text.toString().trim()
                // Empty and invalid usernames both clear cachedEmailCode and reset isSubmitting
                // before the hint is shown, so the next valid entry starts a fresh job.
                if (username.isEmpty()) {
                    activity.cachedEmailCode = ""
                    activity.isSubmitting = false
                    activity.showUsernameHint("请输入用户名", false)
                    return
                }
                val invalidHint = RegisterActivity.validateUsername(username)
                if (invalidHint != null) {
                    activity.cachedEmailCode = ""
                    activity.isSubmitting = false
                    activity.showUsernameHint(invalidHint, false)
                    return
                }
                // A username equal to cachedEmailCode starts no new job. Otherwise the earlier
                // registerJob is cancelled first, so only the latest RegisterInitJob keeps
                // running.
                if (username != activity.cachedEmailCode) {
                    val previous = activity.registerJob
                    previous?.cancel()
                    activity.registerJob = activity.lifecycleScope.launch(block = RegisterInitJob(activity, username))
                }
            }
            1 -> {
                // Focus may have moved to another field in the set, and then the keyboard stays
                // open.
                val hasFocus = (target as Array<*>).any { (it as EditText).hasFocus() }
                if (!hasFocus) {
                    ContextCompat.getSystemService(v.context, InputMethodManager::class.java)?.let { imm ->
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            }
            // Kinds 2 and above were Material end-icon delegate lambdas; they come from the real
            // artifact.
            else -> Unit
        }
    }
}

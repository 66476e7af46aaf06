/*
 * Passes each edit of a login field to the activity's loginViewModel. After every change, the text
 * goes into the phone or password value, chosen by kind, and the input is validated again. Any
 * error message is then cleared. Only afterTextChanged does work; the other callbacks and the
 * private helpers are empty.
 */
package app.handlers

import android.text.Editable
import android.text.TextWatcher
import com.talvoza.mymovie.ui.LoginActivity

// Kind 0 watches the phone field; any other kind watches the password field.
class LoginTextWatcher(private val activity: LoginActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                // A null editable is stored as the text "null", because toString on a null
                // receiver returns that.
                activity.loginViewModel._phoneData.value = editable.toString()
                // Validation runs after the new text is stored, so it checks the current input.
                activity.loginViewModel.validateInput()
                // Clearing the error last removes a message from an earlier attempt as soon as the
                // user types.
                activity.loginViewModel._errorMessage.value = null
            }
            else -> {
                activity.loginViewModel._passwordData.value = editable.toString()
                activity.loginViewModel.validateInput()
                activity.loginViewModel._errorMessage.value = null
            }
        }
    }

    private fun onTextEditStart(i: Int, i2: Int, i3: Int, charSequence: CharSequence) {
    }

    private fun onTextEditProgress(i: Int, i2: Int, i3: Int, charSequence: CharSequence) {
    }

    private fun onTextEditEnd(i: Int, i2: Int, i3: Int, charSequence: CharSequence) {
    }

    private fun onTextEditFinish(i: Int, i2: Int, i3: Int, charSequence: CharSequence) {
    }
}

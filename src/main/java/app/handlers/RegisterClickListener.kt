/*
 * Handles the two buttons of the register screen, chosen by mode: 0 sends an email code, and any
 * other value submits the registration. Both check the input before launching a coroutine on the
 * activity's lifecycleScope. Each failed check shows a toast and stops. The checks run in order:
 * username, the cachedEmailCode match, email format, code, password length and confirmation.
 */
package app.handlers

import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.text.StringUtils
import com.talvoza.mymovie.ui.RegisterActivity
import kotlinx.coroutines.launch

class RegisterClickListener(
    val activity: RegisterActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Further taps are ignored while a code send is already in progress.
                if (activity.isSendingCode) return
                val email = StringUtils.trim(activity.emailInput.text.toString()).toString()
                // An empty address or one that fails Patterns.EMAIL_ADDRESS gets the same toast,
                // and no request starts.
                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.showToast("请输入正确的邮箱")
                } else {
                    activity.lifecycleScope.launch {
                        sendEmailCodeCoroutine(activity, email)
                    }
                }
            }
            else -> {
                activity.usernameInput.clearFocus()
                val username = StringUtils.trim(activity.usernameInput.text.toString()).toString()
                val email = StringUtils.trim(activity.emailInput.text.toString()).toString()
                val emailCode = StringUtils.trim(activity.emailCodeInput.text.toString()).toString()
                val password = activity.passwordInput.text.toString()
                val confirmPassword = activity.confirmPasswordInput.text.toString()

                // validateUsername returns an error message, or null when the name passes; the
                // message goes to both the hint and a toast.
                val usernameError = RegisterActivity.validateUsername(username)
                if (usernameError != null) {
                    activity.showUsernameHint(usernameError, false)
                    activity.showToast(usernameError)
                    return
                }

                // If the trimmed username equals activity.cachedEmailCode and no submit is
                // running, the current username hint is shown as a toast, or a fixed message when
                // the hint is blank.
                if (username == activity.cachedEmailCode && !activity.isSubmitting) {
                    val message = activity.usernameHint.text.toString()
                    activity.showToast(if (StringUtils.isBlank(message)) "该用户名已被注册" else message)
                    return
                }
                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.showToast("请输入正确的邮箱")
                    return
                }
                if (emailCode.isEmpty()) {
                    activity.showToast("请输入邮箱验证码")
                    return
                }
                // The password is checked untrimmed, and 6 characters is the minimum length.
                if (password.length < 6) {
                    activity.showToast("密码长度至少6位")
                    return
                }
                if (password != confirmPassword) {
                    activity.showToast("两次输入的密码不一致")
                    return
                }

                // The fields are read again here. Username, email and code are trimmed, and both
                // passwords are passed untrimmed.
                activity.lifecycleScope.launch {
                    registerUserCoroutine(
                        activity,
                        StringUtils.trim(activity.usernameInput.text.toString()).toString(),
                        activity.passwordInput.text.toString(),
                        activity.confirmPasswordInput.text.toString(),
                        StringUtils.trim(activity.emailInput.text.toString()).toString(),
                        StringUtils.trim(activity.emailCodeInput.text.toString()).toString()
                    )
                }
            }
        }
    }
}

/*
 * Updates RegisterActivity's buttons and messages from two API result flows chosen by _kind. Kind
 * 0 follows the register request, and any other kind follows the send-email-code request. A
 * loading result disables and dims the matching button. A success or error result restores or
 * resets the button and shows a toast. A successful registration may store login data in the
 * "user_info" preferences, then restarts the task at MainActivity. A value of any other type
 * throws NoWhenBranchMatchedException.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.content.edit
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.EmailVerifyResponse
import com.talvoza.mymovie.model.LoginResponse
import com.talvoza.mymovie.network.ApiErrorResult
import com.talvoza.mymovie.network.ApiSuccessResult
import com.talvoza.mymovie.network.ApiLoadingResult
import com.talvoza.mymovie.ui.RegisterActivity
import kotlinx.coroutines.flow.FlowCollector

class RegisterStateCollector(
    val _activity: RegisterActivity,
    val _kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (_kind) {
            0 -> {
                // ApiLoadingResult is the in-progress state here. It disables the button until an
                // ApiSuccessResult or ApiErrorResult arrives and restores it.
                when (value) {
                    is ApiLoadingResult<*> -> {
                        // An alpha of 0.6 gives the disabled look. Full alpha 1.0 is restored on
                        // success or error.
                        _activity.btnRegister.isEnabled = false
                        _activity.btnRegister.alpha = 0.6f
                        // The label is a child view inside the button. The safe call skips the
                        // text change if the layout has no such view.
                        val textView = _activity.btnRegister.findViewById<TextView>(R.id.btn_register_text)
                        textView?.text = "注册中..."
                    }
                    is ApiSuccessResult<*> -> {
                        // The button is restored before the body is checked, so it is usable again
                        // even when registration is refused.
                        _activity.btnRegister.isEnabled = true
                        _activity.btnRegister.alpha = 1.0f
                        val textView = _activity.btnRegister.findViewById<TextView>(R.id.btn_register_text)
                        textView?.text = "注册"
                        val loginResponse = value.value as LoginResponse?
                        if (loginResponse?.isSuccess == true) {
                            val token = loginResponse.token
                            val userId = loginResponse.user_id
                            // Without a token nothing is stored, yet the code still shows the
                            // toast and moves to MainActivity.
                            if (token != null) {
                                val sharedPreferences = _activity.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                                sharedPreferences.edit {
                                    putString("token", token)
                                    putInt("user_id", userId)
                                    putBoolean("is_logged_in", true)
                                }
                            }
                            _activity.showToast(loginResponse.message ?: "注册成功")
                            val intent = Intent(_activity, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK removes the registration screens from the
                            // back stack, so Back from MainActivity does not return here.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            _activity.startActivity(intent)
                            _activity.finish()
                        } else {
                            _activity.showToast(loginResponse?.message ?: "注册失败")
                        }
                    }
                    is ApiErrorResult<*> -> {
                        _activity.btnRegister.isEnabled = true
                        _activity.btnRegister.alpha = 1.0f
                        val textView = _activity.btnRegister.findViewById<TextView>(R.id.btn_register_text)
                        textView?.text = "注册"
                        // A null error message falls back to the default failure text.
                        _activity.showToast(value.message ?: "注册失败")
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                when (value) {
                    is ApiLoadingResult<*> -> {
                        _activity.btnSendEmailCode.isEnabled = false
                        _activity.btnSendEmailCode.alpha = 0.6f
                        _activity.btnSendEmailCode.text = "发送中..."
                    }
                    is ApiSuccessResult<*> -> {
                        val loginResponse = value.value as EmailVerifyResponse?
                        if (loginResponse?.isSuccess == true) {
                            val msg = loginResponse.message
                            val displayMsg = if (msg.isNullOrBlank()) "验证码已发送" else msg
                            _activity.showToast(displayMsg)
                            // Any running countdown is cancelled before a new one starts, so two
                            // timers never drive the button at once.
                            _activity.countDownTimer?.cancel()
                            _activity.isSendingCode = true
                            _activity.btnSendEmailCode.isEnabled = false
                            _activity.btnSendEmailCode.isClickable = false
                            _activity.btnSendEmailCode.alpha = 0.6f
                            // The started timer is stored on the activity so a later success can
                            // cancel it.
                            _activity.countDownTimer = SendCodeCountdownTimer(_activity).start()
                            // The label is set to its starting countdown value right away, without
                            // waiting for the timer.
                            _activity.btnSendEmailCode.text = "60秒"
                        } else {
                            // On a refused send the button is reset to its normal label.
                            _activity.resetSendCodeButton("获取验证码")
                            _activity.showToast(loginResponse?.message ?: "验证码发送失败")
                        }
                    }
                    is ApiErrorResult<*> -> {
                        _activity.resetSendCodeButton("获取验证码")
                        _activity.showToast(value.message ?: "验证码发送失败")
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}

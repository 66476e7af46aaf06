package com.talvoza.mymovie.ui

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.handlers.FocusChangeHandler
import app.handlers.InputWatcher
import app.handlers.RegisterClickListener
import app.handlers.UsernameTextWatcher
import app.support.AppSessionUtils
import com.google.android.material.card.MaterialCardView
import com.talvoza.mymovie.databinding.ActivityRegisterBinding
import kotlinx.coroutines.Job

/**
 * Register screen: username (checked for availability when the field loses focus), email with a
 * code sent to it, password twice. The handlers do the requests; a successful register stores the
 * session and opens MainActivity.
 */
class RegisterActivity : AppCompatActivity() {

    lateinit var binding: ActivityRegisterBinding

    lateinit var etUsername: EditText
    lateinit var emailInput: EditText
    lateinit var emailCodeInput: EditText
    lateinit var passwordInput: EditText
    lateinit var confirmPasswordInput: EditText
    lateinit var btnRegister: MaterialCardView
    lateinit var btnSendEmailCode: TextView
    lateinit var tvUsernameHint: TextView

    /** Names the handlers also use for the username field and its hint. */
    val usernameInput: EditText get() = etUsername
    val usernameHint: TextView get() = tvUsernameHint

    /** A code request is running or its 60-second countdown has not ended. */
    var isSendingCode = false
    /** The last checked username is available. */
    var isSubmitting = false
    /** The last username sent to the availability check. */
    var cachedEmailCode = ""
    var registerJob: Job? = null
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppSessionUtils.setTransparentStatusBar(this)

        etUsername = binding.etUsername
        emailInput = binding.etEmail
        emailCodeInput = binding.etEmailCode
        passwordInput = binding.etPassword
        confirmPasswordInput = binding.etConfirmPassword
        btnRegister = binding.btnRegister
        btnSendEmailCode = binding.btnSendEmailCode
        tvUsernameHint = binding.tvUsernameHint

        val watcher = InputWatcher(1, this)
        etUsername.addTextChangedListener(UsernameTextWatcher(this, watcher))
        etUsername.onFocusChangeListener = FocusChangeHandler(0, this)
        val others = arrayOf(emailInput, emailCodeInput, passwordInput, confirmPasswordInput)
        for (field in others) {
            field.addTextChangedListener(watcher)
            field.onFocusChangeListener = FocusChangeHandler(1, others)
        }

        btnSendEmailCode.setOnClickListener(RegisterClickListener(this, 0))
        btnRegister.setOnClickListener(RegisterClickListener(this, 1))
        tvUsernameHint.visibility = View.GONE
        updateRegisterButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        registerJob?.cancel()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** ok: true available (green), false error (red), null in progress (grey). */
    fun showUsernameHint(message: String, ok: Boolean?) {
        tvUsernameHint.visibility = View.VISIBLE
        tvUsernameHint.text = message
        tvUsernameHint.setTextColor(
            when (ok) {
                true -> Color.parseColor("#43A047")
                false -> Color.parseColor("#E53935")
                null -> Color.parseColor("#9E9E9E")
            }
        )
    }

    /** The button is shown dimmed until every field holds text; a tap still reports what is missing. */
    fun updateRegisterButton() {
        val filled = listOf(etUsername, emailInput, emailCodeInput, passwordInput, confirmPasswordInput)
            .all { it.text.toString().isNotBlank() }
        btnRegister.alpha = if (filled) 1.0f else 0.6f
    }

    fun resetSendCodeButton(label: String) {
        btnSendEmailCode.isEnabled = true
        btnSendEmailCode.isClickable = true
        btnSendEmailCode.alpha = 1.0f
        btnSendEmailCode.text = label
    }

    companion object {
        /** Null when the name is acceptable, else the message to show. */
        fun validateUsername(username: String): String? = when {
            username.isEmpty() -> "请输入用户名"
            username.length < 3 || username.length > 20 -> "用户名长度需为3-20个字符"
            !username.matches(Regex("^[A-Za-z0-9_]+$")) -> "用户名只能包含字母、数字和下划线"
            else -> null
        }
    }
}

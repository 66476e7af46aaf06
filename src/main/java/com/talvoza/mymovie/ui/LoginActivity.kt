/*
 * Hosts a login form: it binds the two input fields, the login card and two text links. Text
 * changes, clicks and LoginViewModel updates go to LoginTextWatcher, LoginClickListener and
 * LoginStateHandler, each created with this activity and an index that picks its role. setLoading
 * switches the login card between its idle and busy look.
 */
package com.talvoza.mymovie.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.card.MaterialCardView
import com.talvoza.mymovie.R
import app.core.LiveDataObserver
import app.handlers.LoginClickListener
import app.handlers.LoginStateHandler
import app.handlers.LoginTextWatcher
import app.support.AppSessionUtils
import app.viewmodel.LoginViewModel

class LoginActivity : AppCompatActivity() {

    lateinit var loginViewModel: LoginViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Every view field here is lateinit and assigned in onCreate; calling setLoading or any
     * handler that touches them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var etUsername: EditText
    lateinit var etPassword: EditText
    lateinit var btnLogin: MaterialCardView
    lateinit var tvForgotPassword: TextView
    lateinit var tvRegister: TextView
    val tag = "LoginActivity"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        AppSessionUtils.setTransparentStatusBar(this)

        // Scoped to this activity so login state survives configuration changes.
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        etUsername = findViewById(R.id.etUsername)
        etPassword = findViewById(R.id.etPassword)
        btnLogin = findViewById(R.id.btnLogin)
        tvForgotPassword = findViewById(R.id.tvForgotPassword)
        tvRegister = findViewById(R.id.tvRegister)

        // 输入框内容变化监听
        etUsername.addTextChangedListener(
            LoginTextWatcher(this, DEFAULT_VALUE)
        )
        // Index 0 watches the username field and index 1 the password field.
        etPassword.addTextChangedListener(
            LoginTextWatcher(this, 1)
        )

        // 设置各个点击事件
        btnLogin.setOnClickListener(
            LoginClickListener(this, DEFAULT_VALUE)
        )
        tvForgotPassword.setOnClickListener(
            LoginClickListener(this, 1)
        )
        tvRegister.setOnClickListener(
            LoginClickListener(this, 2)
        )

        // 数据观察
        loginViewModel.loginStateView.observe(this, LiveDataObserver(2,
            LoginStateHandler(this, DEFAULT_VALUE)))
        // Observers end with this activity's lifecycle, and a LiveData that already holds a value
        // delivers it once the activity is started.
        loginViewModel.submitEnabledView.observe(this, LiveDataObserver(2,
            LoginStateHandler(this, 1)))
        loginViewModel.errorMessageView.observe(this, LiveDataObserver(2,
            LoginStateHandler(this, 2)))
    }


    fun setLoading(isLoading: Boolean) {
        // Disabling blocks further clicks on the card while busy, and 0.6 alpha dims it; passing
        // false restores both.
        btnLogin.isEnabled = !isLoading
        btnLogin.alpha = if (isLoading) 0.6f else 1.0f
        // The label is looked up inside the card; if text_login is missing, the safe call skips
        // the text change.
        btnLogin.findViewById<TextView>(R.id.text_login)?.text =
            if (isLoading) "登录中..." else "登录"
    }

}

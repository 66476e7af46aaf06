/*
 * Handles the login screen's buttons by action code. Code 0 validates the typed credentials and
 * starts a login coroutine on the view model, code 1 shows a toast, and any other code opens the
 * registration screen.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.viewmodel.LoginCoroutine
import com.talvoza.mymovie.ui.LoginActivity
import com.talvoza.mymovie.ui.RegisterActivity
import kotlinx.coroutines.launch

class LoginClickListener(private val activity: LoginActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val username = activity.etUsername.text.toString()
                val password = activity.etPassword.text.toString()
                val vm = activity.loginViewModel
                // Clear previous error message
                vm._errorMessage.value = null
                
                // Checks run in order and only the first failure is reported; e.g. a filled
                // username with password "12345" fails only the length rule, since 5 < 6.
                if (username.isBlank() || password.isBlank() || password.length < 6) {
                    if (username.isBlank()) {
                        vm._errorMessage.value = "请输入用户名"
                    } else if (password.isBlank()) {
                        vm._errorMessage.value = "请输入密码"
                    } else if (password.length < 6) {
                        vm._errorMessage.value = "密码长度至少6位"
                    }
                    return
                }
                // Launched in viewModelScope, so the request is tied to the view model's lifetime
                // rather than to this click.
                vm.viewModelScope.launch {
                    LoginCoroutine(vm, username, password).run()
                }
            }
            1 -> {
                // 处理忘记密码逻辑
                Toast.makeText(activity, "忘记密码功能待实现", Toast.LENGTH_SHORT).show()
            }
            else -> {
                val intent = Intent(activity, RegisterActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}

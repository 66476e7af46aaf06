/*
 * Reacts to login view-model updates, with branch choosing which kind. Branch 0 takes an ApiResult
 * and drives the loading state, the move to the main screen or a failure toast. Branch 1 takes a
 * Boolean that enables or dims the login button, and any other branch takes an error message to
 * show once. Each branch casts its argument, so a value of the wrong type throws.
 */
package app.handlers

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.model.LoginResponse
import com.talvoza.mymovie.network.ApiErrorResult
import com.talvoza.mymovie.network.ApiLoadingResult
import com.talvoza.mymovie.network.ApiResult
import com.talvoza.mymovie.network.ApiSuccessResult
import com.talvoza.mymovie.ui.LoginActivity

class LoginStateHandler(private val activity: LoginActivity, private val branch: Int) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val apiResult = p1 as ApiResult<*>
                when (apiResult) {
                    is ApiLoadingResult -> activity.setLoading(true)
                    is ApiSuccessResult -> {
                        activity.setLoading(false)
                        val loginResp = apiResult.data as LoginResponse?
                        loginResp?.code
                        loginResp?.message
                        loginResp?.token?.let { t -> t.take(10) }
                        loginResp?.user_id
                        // A success result still counts as a failure unless the response reports
                        // isSuccess; a null body also falls through to the error toast.
                        if (loginResp != null && loginResp.isSuccess) {
                            val msg = loginResp.message ?: "登录成功"
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                            val intent = Intent(activity, MainActivity::class.java).apply {
                                // Clearing the task makes MainActivity the only screen, so back
                                // does not return to login; finish() then ends this activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            activity.startActivity(intent)
                            activity.finish()
                        } else {
                            val errorMsg = loginResp?.message ?: "登录失败"
                            Log.e(activity.tag, "登录失败: $errorMsg")
                            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is ApiErrorResult -> {
                        activity.setLoading(false)
                        Log.e(activity.tag, "登录错误: ${apiResult.message}")
                        Toast.makeText(activity, apiResult.message ?: "登录失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> {
                val isEnabled = p1 as Boolean
                activity.btnLogin.isEnabled = isEnabled
                // Alpha 0.6 dims the button while it is disabled.
                activity.btnLogin.alpha = if (isEnabled) 1.0f else 0.6f
            }
            else -> {
                val errorMessage = p1 as String?
                if (!errorMessage.isNullOrEmpty()) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                    // Resetting the message consumes it, so the same toast is not shown again; if
                    // that null comes back here, the empty check skips it.
                    activity.loginViewModel._errorMessage.value = null
                }
            }
        }
    }
}

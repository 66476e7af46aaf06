/*
 * Runs one login attempt for LoginViewModel: it refreshes the API domain first and only then
 * collects the login flow into FlowResultCollector.
 */
package app.viewmodel

import android.util.Log
import com.talvoza.mymovie.network.LoginFlow
import config.AppConfig
import app.player.FlowResultCollector

class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val username: String,
    private val password: String
) {
    suspend fun run() {
        if (!LoginViewModel.initApi(viewModel)) {
            Log.e(viewModel.tag, "API初始化失败")
            // postValue lets this failure path run off the main thread; no login request is sent.
            viewModel._errorMessage.postValue("API初始化失败，请重试")
            return
        }

        if (!"/app/v1/users/login".startsWith("http://") &&
            !"/app/v1/users/login".startsWith("https://")) {
            val baseUrl = AppConfig.baseUrl.trimEnd('/')
            val path = "/app/v1/users/login".trimStart('/')
        }

        LoginFlow(username, password)().collect(FlowResultCollector(2, viewModel))
    }
}

/*
 * Requests a registration email code, using the same domain-refresh guard as registration. It then
 * collects the code flow into a RegisterStateCollector built with mode 1.
 */
package app.handlers

import com.talvoza.mymovie.network.ApiModule
import com.talvoza.mymovie.network.DanmakuApi
import com.talvoza.mymovie.ui.RegisterActivity
import kotlin.coroutines.cancellation.CancellationException

suspend fun sendEmailCodeCoroutine(activity: RegisterActivity, emailString: String) {
    val useOk = try {
        ApiModule.instance.refreshDomain(activity)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }
    if (!useOk) {
        activity.showToast("服务器初始化失败，请稍后重试")
        return
    }
    // The purpose is passed as "register".
    val flow = DanmakuApi.instance.emailCodeFlow(emailString, "register")
    flow.collect(RegisterStateCollector(activity, 1))
}

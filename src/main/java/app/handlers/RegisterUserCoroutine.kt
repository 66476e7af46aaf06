/*
 * Registers a user after first refreshing the API domain, and stops with a toast if that refresh
 * returns false or throws. Otherwise it collects the registration flow into a
 * RegisterStateCollector built with mode 0.
 */
package app.handlers

import com.talvoza.mymovie.network.ApiModule
import com.talvoza.mymovie.network.DanmakuApi
import com.talvoza.mymovie.ui.RegisterActivity
import kotlin.coroutines.cancellation.CancellationException

suspend fun registerUserCoroutine(
    activity: RegisterActivity,
    userName: String,
    userPwd: String,
    userPwd2: String,
    userEmail: String,
    emailCode: String
) {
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
    val flow = DanmakuApi.instance.registerFlow(userName, userPwd, userPwd2, userEmail, emailCode)
    // collect suspends until the flow completes.
    flow.collect(RegisterStateCollector(activity, 0))
}

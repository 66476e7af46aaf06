/*
 * Runs as a coroutine body. It first refreshes the API domain, and only if that succeeds starts
 * the username check, collected by QueryCollector kind 0.
 */
package app.handlers

import com.talvoza.mymovie.network.ApiModule
import com.talvoza.mymovie.network.checkUsernameFlow
import com.talvoza.mymovie.ui.RegisterActivity
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

class RegisterInitJob(
    private val activity: RegisterActivity,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val refreshSucceeded = try {
            ApiModule.instance.refreshDomain(activity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (!refreshSucceeded) {
            // On failure the user sees an error hint and no username request is made.
            activity.showUsernameHint("服务器初始化失败，请稍后重试", false)
            return
        }
        checkUsernameFlow(query).collect(QueryCollector(activity, query, 0))
    }
}

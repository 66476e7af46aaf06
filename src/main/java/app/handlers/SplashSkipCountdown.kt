/*
 * Counts the splash skip label down once a second from remainingSeconds, then opens the main
 * activity unless the splash is finishing or destroyed.
 */
package app.handlers

import com.talvoza.mymovie.ui.SplashAdActivity
import kotlinx.coroutines.delay

class SplashSkipCountdown(private val activity: SplashAdActivity) {

    suspend fun run() {
        while (activity.remainingSeconds > 0 && !activity.isFinishing && !activity.isDestroyed) {
            val n = activity.remainingSeconds
            activity.tvSkip.text = if (n > 0) "跳过 ${n}" else "跳过"
            delay(1000L)
            // The decrement comes after the delay, so a start of 3 shows 3, 2, 1 over three
            // seconds.
            activity.remainingSeconds--
        }
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.openMainActivity()
        }
    }
}

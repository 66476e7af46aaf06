/*
 * Waits delayMillis, marks navigation as started, then shows the stored pending ad or, if none,
 * opens the main activity.
 */
package app.handlers

import com.talvoza.mymovie.ui.SplashAdActivity
import kotlinx.coroutines.delay

internal class SplashAdDelayJob(
    private val activity: SplashAdActivity,
) {
    suspend fun run() {
        delay(activity.delayMillis)
        activity.isNavigating.set(true)
        val ad = activity.pendingAd.get()
        if (ad != null) {
            SplashAdActivity.showAd(activity, ad)
        } else {
            activity.openMainActivity()
        }
    }
}

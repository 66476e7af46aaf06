/*
 * Drives a pre-roll ad countdown in one-second steps, pushing each elapsed second into the player
 * controller and its skip button view, then ends the ad once the full length has run.
 */
package app.player

import android.widget.TextView
import com.talvoza.mymovie.model.AdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AdCountdown(
    private val scope: CoroutineScope,
    private val totalSeconds: Int,
    private val controller: PlayerController,
    private val adInfo: AdInfo,
    private val countdownView: TextView
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) = run()

    /**
     * 按秒推进广告倒计时，结束后取消广告。
     */
    suspend fun run() {
        // With totalSeconds = 5 the controller sees seconds 0 through 4, about five seconds pass,
        // and then the ad is cancelled; zero or a negative value skips the loop and cancels at
        // once.
        for (second in 0 until totalSeconds) {
            controller.adProgress = second
            controller.updateSkipButton(adInfo, second, countdownView)
            delay(1000)
        }
        // delay is cancellable, so cancelling the scope stops the loop before cancelAd can run.
        if (scope.isActive) {
            controller.cancelAd()
        }
    }
}

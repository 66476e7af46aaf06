/*
 * Reacts to events from the ad video player: completion and playback errors both end the ad
 * through the controller, a tap on blank space opens the ad's link, and readiness starts an
 * AdCountdown.
 */
package app.player

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.util.CoroutineUtils
import com.talvoza.mymovie.model.AdInfo
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer
import kotlinx.coroutines.launch

class AdPlayCallback(
    private val playerView: GSYADVideoPlayer,
    private val controller: PlayerController,
    private val adInfo: AdInfo) : GSYSampleCallBack() {

    /**
     * 播放完成后取消广告。
     */
    override fun onAutoComplete(url: String?, vararg objects: Any?) = controller.cancelAd()

    /**
     * 点击广告空白区域按广告链接处理。
     */
    override fun onClickBlank(url: String?, vararg objects: Any?) {
        // A blank link makes the tap do nothing.
        if (adInfo.link.isNotBlank()) {
            CoroutineUtils.openLink(controller.activity, adInfo.link)
        }
    }

    /**
     * 广告播放失败取消广告。
     */
    override fun onPlayError(url: String?, vararg objects: Any?) {
        Log.e("PlayerController", "播前视频广告播放失败")
        controller.cancelAd()
    }

    /**
     * 广告准备播放后启动广告倒计时。
     */
    override fun onPrepared(url: String?, vararg objects: Any?) {
        // Posting first and then launching in the activity's lifecycleScope ties the countdown to
        // the activity lifecycle. controller.skipCountdown must be set by then, as the !! throws
        // otherwise.
        playerView.post {
            controller.activity.lifecycleScope.launch {
                // Length comes from adInfo.totalDuration; skipCountdown is the TextView the countdown
                // updates.
                AdCountdown(
                    this, adInfo.totalDuration, controller, adInfo, controller.skipCountdown!!
                ).run()
            }
        }
    }
}

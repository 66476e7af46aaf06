/*
 * Handles the GSYVideoPlayer callbacks for one PlayerController by reading and writing its shared
 * state; most callbacks are empty. On a play error, local playback first tries to return to the
 * previous clarity while a switch is still pending, then to the best lower-bandwidth clarity, and
 * finally shows a generic error. `onPrepared` clears the pending-switch markers, which ends the
 * window in which a rollback can happen. Entering and leaving fullscreen close the popups and the
 * cast picker and set the activity orientation before rebinding or deferred work.
 */
package app.player

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import app.text.TextFormatter
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * GSYVideoPlayer 播放器回调统一入口。
 * Used to receive all callbacks from the player.
 */
@Suppress("UNUSED_PARAMETER")
class PlayerCallbacks(@JvmField val controller: PlayerController) : VideoAllCallBack {

    override fun onStartPrepared(url: String?, vararg objects: Any) {}
    override fun onPlayError(url: String?, vararg objects: Any) {
        Log.e("PlayerController", "播放错误")
        // While casting, errors from the local player are ignored.
        if (controller.casting) {
            return
        }

        val previousClarityIndex = controller.previousClarityIndex
        // A rollback needs a recorded previous index that is still within `clarityOptions`, plus a
        // non-blank `pendingUrl`, which is then replayed under the previous option.
        if (previousClarityIndex != null &&
            controller.clarityOptions.indices.contains(previousClarityIndex) &&
            !controller.pendingUrl.isBlank()
        ) {
            val previousOption = controller.clarityOptions[previousClarityIndex]
            val successUrl = controller.pendingUrl
            // A saved `startPosition` takes priority; otherwise playback resumes from the current
            // playing position.
            val resumePosition = if (controller.startPosition > 0L) {
                controller.startPosition
            } else {
                controller.activePlayer.currentPositionWhenPlaying
            }
            Log.w(
                "PlayerController",
                "清晰度播放失败，回退到 " + previousOption.getDisplayName() + ": " + successUrl
            )
            Toast.makeText(
                controller.activity,
                "当前设备不支持该清晰度，已回退到" + previousOption.getDisplayName(),
                Toast.LENGTH_SHORT
            ).show()
            // The rollback markers are cleared before the restart, so a second failure skips this
            // branch and falls through to the lower-clarity search instead of rolling back again.
            controller.previousClarityIndex = null
            controller.pendingUrl = ""
            controller.startPosition = resumePosition
            controller.clarityIndex = previousClarityIndex
            controller.currentUrl = successUrl
            controller.isHls = previousOption.isHls()
            controller.videoPlayer.setClarityText(previousOption.getShortName())
            controller.activePlayer.setClarityText(previousOption.getShortName())
            controller.setUpPlayer(successUrl, controller.currentTitle, previousOption.isHls(), resumePosition)
            controller.activePlayer.startPlayLogic()
            return
        }

        val currentClarityOption = controller.clarityOptions.getOrNull(controller.clarityIndex)
        if (currentClarityOption != null) {
            // For example, with bandwidths [800, 2500, 5000] and the current index 2, the
            // candidates are 800 and 2500, so index 1 is chosen; at the lowest bandwidth there is
            // no candidate, and the generic error below is shown.
            val bestLowerClarity = controller.clarityOptions.withIndex()
                .filter { it.index != controller.clarityIndex && it.value.bandwidth < currentClarityOption.bandwidth }
                .maxByOrNull { it.value.bandwidth }
            if (bestLowerClarity != null) {
                val targetOption = bestLowerClarity.value
                Log.w(
                    "PlayerController",
                    "当前清晰度播放失败，尝试自动切换到较低清晰度: " + targetOption.getDisplayName()
                )
                Toast.makeText(
                    controller.activity,
                    TextFormatter.concat(
                        "当前设备不支持",
                        currentClarityOption.getDisplayName(),
                        "，正在切换到",
                        targetOption.getDisplayName()
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                // The `== true` test treats a null result as false; an option with a playable URL
                // is switched to directly, and any other option goes through `loadClarity`.
                if (targetOption.hasPlayableUrl() == true) {
                    controller.changeClarity(bestLowerClarity.index, targetOption, targetOption.url, false)
                } else {
                    controller.loadClarity(bestLowerClarity.index, targetOption, false)
                }
                return
            }
        }

        // Reached when no rollback applies and no lower clarity exists, or when the current
        // clarity index has no option.
        Toast.makeText(controller.activity, "播放错误", Toast.LENGTH_SHORT).show()
        controller.loadingView?.visibility = View.GONE
    }

    override fun onClickStartThumb(url: String?, vararg objects: Any) {}
    override fun onClickBlank(url: String?, vararg objects: Any) {}
    override fun onClickBlankFullscreen(url: String?, vararg objects: Any) {}
    override fun onClickStartIcon(url: String?, vararg objects: Any) {}

    override fun onPrepared(url: String?, vararg objects: Any) {
        controller.loadingView?.visibility = View.GONE
        controller.orientationUtils?.setEnable(controller.videoPlayer.isRotateWithSystem)
        controller.isPrepared = true
        // A positive start position is reset to 0 once playback is prepared.
        if (controller.startPosition > 0) {
            controller.startPosition = 0L
        }
        // After a successful prepare, a later error no longer reverts to the clarity that was in
        // use before the switch.
        controller.previousClarityIndex = null
        controller.pendingUrl = ""
    }

    override fun onAutoComplete(url: String?, vararg objects: Any) {}
    override fun onClickStartError(url: String?, vararg objects: Any) {}
    override fun onClickStop(url: String?, vararg objects: Any) {}
    override fun onClickStopFullscreen(url: String?, vararg objects: Any) {}
    override fun onClickResume(url: String?, vararg objects: Any) {}
    override fun onClickResumeFullscreen(url: String?, vararg objects: Any) {}
    override fun onClickSeekbar(url: String?, vararg objects: Any) {}
    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any) {}

    override fun onEnterFullscreen(url: String?, vararg objects: Any) {
        controller.speedPopup?.dismiss()
        controller.clarityPopup?.dismiss()
        controller.castManager?.dismissPicker(true)
        controller.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        controller.orientationUtils?.setEnable(false)
        // Controls are rebound to `activePlayer` after the orientation is set and rotation is
        // disabled.
        controller.bindControls(controller.activePlayer)
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
        controller.speedPopup?.dismiss()
        controller.clarityPopup?.dismiss()
        controller.castManager?.dismissPicker(true)
        controller.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        controller.orientationUtils?.setEnable(false)
        // Two tasks are posted with different delays: mode 4 runs after 100 ms, before mode 3 at
        // 300 ms, even though it is posted second.
        Handler(Looper.getMainLooper()).postDelayed(PlayerRunnable(controller, 3), 300L)
    Handler(Looper.getMainLooper()).postDelayed(PlayerRunnable(controller, 4), 100L)
    }

    /**
     * Resumes local playback only when casting has ended and a resume was requested; the flag is
     * cleared in every case, so a request is used at most once.
     */
    fun resumeIfPending() {
        if (!controller.casting && controller.resumeAfterCast) {
            controller.activePlayer.onVideoResume()
        }
        controller.resumeAfterCast = false
    }
    override fun onEnterSmallWidget(url: String?, vararg objects: Any) {}
    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any) {}
    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any) {}
    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any) {}
    override fun onQuitSmallWidget(url: String?, vararg objects: Any) {}
}

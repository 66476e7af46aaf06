/*
 * Handles two player actions chosen by kind. Kind 0 fits a new fullscreen player to the insets and
 * copies in any loaded danmaku. Any other kind closes the dialog and reports the picked episode
 * index.
 */
package app.player

import com.talvoza.mymovie.R
import com.talvoza.mymovie.player.CustomGSYVideoPlayer

class PlayerActionCallback(private val controller: PlayerController, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // kind 0 requires param to be a CustomGSYVideoPlayer; any other type makes this
                // cast throw.
                val fullscreenPlayer = param as CustomGSYVideoPlayer
                // 全屏控件避开刘海、系统栏与手势区
                fullscreenPlayer.post(InsetsDispatchRunnable(controller, fullscreenPlayer.findViewById(R.id.layout_top),
                    fullscreenPlayer.findViewById(R.id.layout_bottom), fullscreenPlayer.findViewById(R.id.fullscreen_right_actions), 0))
                // 将已加载的弹幕同步到全屏播放器
                if (controller.danmakuData.isNotEmpty()) {
                    fullscreenPlayer.syncDanmakuData(controller.danmakuData)
                }
            }
            else -> {
                // Any kind other than 0 requires an Int param. The dialog is dismissed before the
                // listener runs.
                val index = param as Int
                controller.dialog?.dismiss()
                // 触发选集回调
                controller.episodeSelectListener?.invoke(index)
            }
        }
    }
}

package app.player

import com.talvoza.mymovie.player.CustomGSYVideoPlayer

class PlayerActionCallback(private val controller: PlayerController, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(param: Any?) {
        // Kind 0 needs a CustomGSYVideoPlayer param, and any other kind needs an Int. A mismatched
        // type throws ClassCastException.
        when (kind) {
            0 -> {
                val fullscreenPlayer = param as CustomGSYVideoPlayer
                // 将已加载的弹幕同步到全屏播放器
                if (controller.danmakuData.isNotEmpty()) {
                    fullscreenPlayer.syncDanmakuData(controller.danmakuData)
                    controller.danmakuData.size
                }
            }
            else -> {
                val index = param as Int
                // The dialog is closed before the listener runs; a null listener is skipped.
                controller.dialog?.dismiss()
                // 触发选集回调
                controller.episodeSelectListener?.invoke(index)
            }
        }
    }
}

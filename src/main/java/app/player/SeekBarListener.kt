/*
 * Drives the cast progress bar: user drags update the position text live, `castPaused` is held
 * true while the thumb is touched, and the cast manager seeks when the thumb is released.
 */
package app.player

import android.view.View
import com.talvoza.mymovie.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil

/** 投屏进度条监听：拖动时更新进度文案，松手后跳转到对应位置。 */
internal class SeekBarListener(
    private val controller: PlayerController,
    private val root: View
) : android.widget.SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekbar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val mgr = controller.castManager
        val duration = mgr?.duration ?: 0L
        // 拖动时实时更新进度文案
        val newPosition = duration * progress / seekbar.max
        val castTime = root.findViewById<android.widget.TextView>(R.id.cast_time_current)
        castTime?.text = CommonUtil.stringForTime(newPosition)
    }

    override fun onStartTrackingTouch(seekbar: android.widget.SeekBar) {
        // 标记用户正在拖动
        controller.castPaused = true
    }

    override fun onStopTrackingTouch(seekbar: android.widget.SeekBar) {
        // `castPaused` is cleared before the null check, so it is reset even when there is no cast
        // manager.
        controller.castPaused = false
        val mgr = controller.castManager ?: return
        val duration = mgr.duration
        // No seek is sent while the duration is unknown, that is, 0 or less.
        if (duration > 0) {
            val newPosition = duration * seekbar.progress / seekbar.max
            mgr.seekTo(newPosition)
        }
    }
}

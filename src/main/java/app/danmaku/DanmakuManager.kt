package app.danmaku

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.bytedance.danmaku.render.engine.DanmakuView
import com.bytedance.danmaku.render.engine.control.DanmakuController
import com.bytedance.danmaku.render.engine.render.draw.text.TextData
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.talvoza.mymovie.model.DanmakuItem

/**
 * Danmaku of one player view: the loaded items go to the danmaku view's controller, and a tick
 * every second puts the controller's play time on the player's position, so the text follows
 * seeking, pausing and the playback speed.
 */
class DanmakuManager(
    @JvmField val danmakuView: DanmakuView,
    private val player: GSYBaseVideoPlayer
) {
    @JvmField
    val controller: DanmakuController = danmakuView.controller

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The items loaded for the current episode; null when none are loaded. */
    @JvmField
    var pendingItems: MutableList<DanmakuItem>? = null

    @JvmField
    val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            sync()
            handler.postDelayed(this, 1000L)
        }
    }

    /** Replaces the shown items with [items] and starts following the player. */
    fun setItems(items: List<DanmakuItem>) {
        pendingItems = items.toMutableList()
        controller.setData(items.map { toTextData(it) }, player.currentPositionWhenPlaying)
        handler.removeCallbacks(tickRunnable)
        handler.post(tickRunnable)
    }

    /** Puts the danmaku clock on the player's position now (run or hold as the player does). */
    fun sync() {
        when (player.currentState) {
            GSYBaseVideoPlayer.CURRENT_STATE_PLAYING -> controller.start(player.currentPositionWhenPlaying)
            GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, GSYBaseVideoPlayer.CURRENT_STATE_ERROR -> controller.stop()
            else -> controller.pause()
        }
    }

    /** Stops the danmaku and their tick; the items stay loaded. */
    fun stop() {
        controller.stop()
        handler.removeCallbacks(tickRunnable)
    }

    companion object {
        /** Layers 1001 scroll, 1002 top, 1003 bottom for modes 0, 1, 2; bad colours become white. */
        @JvmStatic
        fun toTextData(item: DanmakuItem): TextData {
            val data = TextData()
            data.text = item.text
            data.showAtTime = item.time * 1000L
            data.layerType = when (item.mode) {
                1 -> 1002
                2 -> 1003
                else -> 1001
            }
            data.textColor = try {
                Color.parseColor(item.color)
            } catch (e: Exception) {
                Color.WHITE
            }
            if (item.border) {
                data.textStrokeWidth = 2.0f
                data.textStrokeColor = Color.BLACK
            }
            return data
        }
    }
}

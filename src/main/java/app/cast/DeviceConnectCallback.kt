/*
 * Handles the result of connecting to one device. On success it puts the new session on the
 * manager, resets the playback fields to the requested start position and marks the row as
 * connected. It then stops local playback and its danmaku and pushes the media URL on an IO
 * thread; if the push fails, it reports back on the main thread. On error it clears the selection
 * and stops casting with a message that names the device.
 */
package app.cast

import android.util.Log
import android.view.View
import app.log.LogUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cast.CastDevice
import com.shuyu.gsyvideoplayer.cast.CastMediaInfo
import com.shuyu.gsyvideoplayer.cast.CastProvider
import com.shuyu.gsyvideoplayer.cast.CastSession
import com.shuyu.gsyvideoplayer.cast.CastState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceConnectCallback(
    val manager: DlnaCastManager,
    val device: CastDevice,
    val mediaUrl: String
) : CastProvider.ConnectCallback {

    override fun onConnected(newSession: CastSession) {
        manager.selectedDevice = null
        // This runs while castSession still holds the previous session, before the new session
        // takes its place and gets the listener.
        manager.removeSessionListener()
        manager.castSession = newSession
        newSession.addListener(manager.sessionListener)
        manager.device = device
        manager.castState = CastState.CONNECTING
        // Playback begins at the requested start position, and duration stays 0 until a real value
        // is set elsewhere.
        manager.position = manager.startPosition
        manager.duration = 0L
        manager.deviceAdapter?.apply {
            selectedDevice = null
            connectedDevice = device
            notifyDataSetChanged()
        }
        manager.playerHost?.let { host ->
            // 切换到投屏：释放本地播放并收起本地界面
            val controller = host.controller
            controller.casting = true
            controller.castStopped = false
            val player = controller.requirePlayer()
            // runCatching keeps a failure while writing watch history from stopping the switch to
            // casting.
            runCatching { player.flushWatchHistory() }
            try {
                GSYVideoManager.releaseAllVideos()
            } catch (e: Exception) {
                LogUtils.log("投屏释放本地播放器失败: ", e.message, "PlayerController")
            }
            player.danmakuManager?.let { danmaku ->
                danmaku.controller.pause()
                danmaku.handler.removeCallbacks(danmaku.tickRunnable)
            }
            controller.overlayView?.visibility = View.GONE
            controller.menuPopup?.dismiss()
            controller.listPopup?.dismiss()
            controller.updateCastOverlay(player)
        }
        // These values are read on the main thread before the IO coroutine starts, so the push
        // uses them as they were at connect time.
        val title = manager.title
        val startPosition = manager.startPosition
        manager.lifecycleScope.launch(Dispatchers.IO) {
            try {
                newSession.setMediaItem(
                    CastMediaInfo(
                        mediaUrl,
                        title,
                        manager.mimeTypeOf(mediaUrl),
                        0L,
                        startPosition
                    )
                )
            } catch (e: Throwable) {
                Log.e("DLNACastManager", "推送媒体失败", e)
                // onProjectionFailed is called on the main thread because the failure handling
                // runs on the manager.
                withContext(Dispatchers.Main) {
                    manager.onProjectionFailed(startPosition, e)
                }
            }
        }
    }

    override fun onError(error: Throwable?) {
        manager.selectedDevice = null
        manager.deviceAdapter?.apply {
            selectedDevice = null
            notifyDataSetChanged()
        }
        Log.e("DLNACastManager", "连接设备失败: ${error?.message}")
        val resumePos = manager.startPosition
        val deviceName = device.name ?: "设备"
        val errorMsg = error?.message ?: "未知错误"
        // Casting is stopped with playRemote = false, and the resume position is the same start
        // position the cast would have used.
        manager.stopCast(
            resumePos, "连接 $deviceName 失败：$errorMsg",
            playRemote = false
        )
    }
}

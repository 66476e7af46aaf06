/*
 * Runs DLNA casting for the video player: it shows a device picker, sends media to a cast session,
 * follows the remote playback state and returns playback to the local player when casting ends.
 * showPicker checks the network, builds a bottom-sheet dialog and starts discovery on the shared
 * CastCapability singleton. startCast and seekTo push work to the session on IO coroutines.
 * onCastStateChanged reacts to state updates by replaying deferred seeks and, on STOPPED or ERROR,
 * either queues the next episode or calls stopCast. The session methods and the picker share
 * position, duration, pendingSeek and castState. castSession must be set before startCast or
 * seekTo, because both return early while it is null.
 */
package app.cast

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.ClickHandler
import app.player.PlayerCallbacks
import app.player.PlayerController
import app.player.PlayerRunnable
import com.talvoza.mymovie.R

import com.shuyu.gsyvideoplayer.cast.CastCapability
import com.shuyu.gsyvideoplayer.cast.CastDevice
import com.shuyu.gsyvideoplayer.cast.CastMediaInfo
import com.shuyu.gsyvideoplayer.cast.CastSession
import com.shuyu.gsyvideoplayer.cast.CastState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Work is launched in the given lifecycle scope, so pending IO, toasts and picker timers are
 * cancelled when that scope ends.
 */
class DlnaCastManager(val activity: Activity, val lifecycleScope: LifecycleCoroutineScope) {
    var device: CastDevice? = null
    @JvmField var playerHost: PlayerCallbacks? = null
    /**
     * Last known remote playhead and length in milliseconds; stopCast resumes local playback from
     * position, and the STOPPED handler compares the two.
     */
    @JvmField var position: Long = 0
    @JvmField var duration: Long = 0
    
    @JvmField val appContext: Context = activity.applicationContext
    /**
     * Null means no session; startCast, seekTo and onCastStateChanged all do nothing while it is
     * null.
     */
    var castSession: CastSession? = null
    /**
     * startCast sets this to LOADING locally before the renderer answers, so seeks made in the
     * meantime are deferred.
     */
    var castState: CastState = CastState.IDLE
    /**
     * Set only after startDiscovery succeeds, so a failed start is retried on the next picker.
     */
    var discoveryStarted = false
    var devices: List<CastDevice> = emptyList()
    /**
     * Guards refreshDevices so the listener is added to the singleton at most once per manager.
     */
    private var listenerRegistered = false
    var videoUrl: String? = null
    var title: String? = ""
    var startPosition: Long = 0
    /**
     * A value of -1 means no deferred seek; otherwise it holds a target requested while CONNECTING
     * or LOADING, replayed on PLAYING.
     */
    private var pendingSeek: Long = -1

    // Picker UI
    var pickerJob: Job? = null
    /**
     * Each picker gets a new flag, which is created inactive and set active when
     * dismissPicker(false) closes that picker.
     */
    var pickerState: CastFlag? = null
    var dialog: Dialog? = null
    var deviceListView: RecyclerView? = null
    var deviceAdapter: CastDeviceAdapter? = null
    var loadingView: View? = null
    var emptyView: View? = null
    var selectedDevice: CastDevice? = null

    /**
     * Added to the capability singleton in refreshDevices and removed when the lifecycle scope's
     * Job completes.
     */
    private val castStateListener = DeviceListListener(this)
    val sessionListener = SessionEventListener(this)

    companion object {
        @JvmStatic
        fun getCastCapability(): CastCapability = CastCapability.getInstance()
    }

    /**
     * Repeated states are ignored, and so is every state while no session exists, which is why
     * stopCast clears castSession first.
     */
    fun onCastStateChanged(state: CastState) {
        if (castSession == null || state == castState) return
        castState = state
        playerHost?.let {
            val controller = it.controller
            controller.updateCastOverlay(controller.activePlayer)
        }
        
        // The deferred target is cleared before seekTo runs, so it is replayed at most once.
        if (state == CastState.PLAYING && pendingSeek >= 0) {
            val target = pendingSeek
            pendingSeek = -1L
            seekTo(target)
        }

        when (state) {
            CastState.STOPPED -> {
                // A stop within the last 3 s counts as playback finished
                val finished = duration > 0L && position >= duration - 3000L
                if (finished) {
                    val controller = playerHost?.controller
                    if (controller != null) {
                        // With episodeCount 10, currentEpisode 8 has a next episode and
                        // currentEpisode 9 does not.
                        val hasNextEpisode = controller.currentEpisode < controller.episodeCount - 1
                        // nextEpisodePending keeps a second STOPPED from queuing another runnable;
                        // the early return skips stopCast, so the session is left in place.
                        if (controller.autoPlayNext && hasNextEpisode && !controller.nextEpisodePending) {
                            controller.nextEpisodePending = true
                            Handler(Looper.getMainLooper()).postDelayed(PlayerRunnable(controller, 2), 800L)
                            return
                        }
                    }
                }
                // A finished cast resumes locally from 0; otherwise it resumes from the last
                // remote position. playRemote is false because the TV has already stopped.
                stopCast(if (finished) 0L else position, if (finished) "投屏播放完成" else "电视已停止播放，已切回本机", false)
            }
            CastState.ERROR -> stopCast(position, "投屏出错，已切回本机", false)
            else -> {}
        }
    }

    fun mimeTypeOf(url: String): String? {
        val clean = url.substringBefore('?').lowercase()
        return when {
            clean.endsWith(".mp4") -> "video/mp4"
            clean.endsWith(".mkv") -> "video/x-matroska"
            clean.endsWith(".webm") -> "video/webm"
            else -> null
        }
    }

    /**
     * Returns false with no session. It resets duration to 0 so a stale length can't make the next
     * STOPPED look finished, and a negative posMs starts at 0.
     */
    fun startCast(posMs: Long, url: String, titleStr: String?): Boolean {
        val session = castSession ?: return false
        videoUrl = url
        title = titleStr
        startPosition = if (posMs < 0) 0 else posMs
        pendingSeek = -1L
        position = startPosition
        duration = 0L
        castState = CastState.LOADING
        playerHost?.let {
            val controller = it.controller
            controller.updateCastOverlay(controller.activePlayer)
        }
        playerHost?.let {
            val controller = it.controller
            // The local progress bar is moved to the start position unless the cast is paused.
            if (!controller.castPaused) {
                PlayerController.updateProgress(controller.activePlayer, position, 0L)
            }
        }

        // Copied so the IO coroutine sends the value from this call even if startPosition changes
        // before it runs.
        val startMs = startPosition
        lifecycleScope.launch(Dispatchers.IO) {
            // A null title is sent as an empty string.
            session.setMediaItem(CastMediaInfo(url, titleStr ?: "", mimeTypeOf(url), 0L, startMs))
        }
        return true
    }

    fun removeSessionListener() {
        val s = castSession ?: return
        // Errors from removing the listener are swallowed so teardown continues.
        runCatching { s.removeListener(sessionListener) }
    }

    fun stopCast(pos: Long, toastMsg: String?, playRemote: Boolean) {
        // The session is captured before the fields are cleared, so the IO teardown still reaches
        // it after castSession becomes null.
        val oldSession = castSession
        removeSessionListener()
        castSession = null; device = null; selectedDevice = null; pendingSeek = -1L
        castState = CastState.IDLE
        // Both the connected and selected markers are cleared in any open picker list.
        deviceAdapter?.let { it.connectedDevice = null; it.notifyDataSetChanged() }
        deviceAdapter?.let { it.selectedDevice = null; it.notifyDataSetChanged() }

        // The old session is stopped on the TV if asked, and released (its polling ends).
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO, block = StopSessionCoroutine(oldSession, playRemote, this, null) as suspend CoroutineScope.() -> Unit)
        // Without a player host only the session teardown runs; no toast is shown.
        val controller = playerHost?.controller ?: return
        if (!toastMsg.isNullOrBlank()) {
            Toast.makeText(controller.activity, toastMsg, Toast.LENGTH_SHORT).show()
        }
        val wasCasting = controller.casting
        controller.casting = false
        controller.castStopped = true
        controller.castPaused = false
        controller.updateCastOverlay(controller.activePlayer)
        // If casting never began, local video resumes only when resumeAfterCast was set, and that
        // flag is always reset.
        if (!wasCasting) {
            if (controller.resumeAfterCast) {
                controller.videoPlayer().onVideoResume()
            }
            controller.resumeAfterCast = false
            return
        }
        // Resume local playback later if the screen is not started yet
        if (controller.activity.lifecycle.currentState < Lifecycle.State.STARTED) {
            controller.pendingSeekPosition = if (pos < 0L) 0L else pos
            return
        }
        controller.resumeLocalPlayback(pos)
    }

    /**
     * With no session this does nothing. Example: seekTo(-200) while LOADING sets position to 0
     * and pendingSeek to 0, which is replayed once PLAYING arrives.
     */
    fun seekTo(targetMs: Long) {
        val session = castSession ?: return
        var ms = if (targetMs < 0) 0L else targetMs
        // position is updated at once, so a stop before the seek lands still resumes at the
        // target.
        position = ms
        if (castState == CastState.CONNECTING || castState == CastState.LOADING) {
            pendingSeek = ms
            return
        }
        pendingSeek = -1L
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO, block = SeekCoroutine(session, this, null) as suspend CoroutineScope.() -> Unit)
    }

    // ==========================================
    // Picker UI Logic
    // ==========================================

    fun dismissPicker(animate: Boolean) {
        // With no open dialog this does nothing; the field is cleared first so a later call can't
        // close the same dialog again.
        val dg = dialog ?: return
        // The animate argument only decides whether the picker's flag is marked; the slide-out
        // below runs whenever both views are found.
        if (!animate) pickerState?.let { it.active = true }
        dialog = null
        try {
            val root = dg.findViewById<View>(android.R.id.content)
            val df = root?.findViewById<View>(R.id.dialog_frame)
            val sheet = root?.findViewById<LinearLayout>(R.id.dialog_sheet)
            if (df != null && sheet != null) {
                // The sheet slides down by its own height over 250 ms while the frame fades over
                // 300 ms, and the dialog is dismissed after the fade.
                sheet.animate().translationY(sheet.height.toFloat()).setDuration(250).start()
                df.animate().alpha(0f).setDuration(300).withEndAction { dg.dismiss() }.start()
            } else {
                dg.dismiss()
            }
        } catch (e: Exception) {
            Log.e("DLNACastManager", "关闭设备弹窗失败: ${e.message}")
            // If anything fails, the error is logged and a plain dismiss is still attempted.
            runCatching { dg.dismiss() }
        }
    }

    fun startDiscovery() {
        // The device snapshot is refreshed on every call, but discovery is started only once.
        refreshDevices()
        if (discoveryStarted) return
        runCatching { getCastCapability().startDiscovery(appContext); discoveryStarted = true }
            .onFailure { Log.e("DLNACastManager", "启动设备搜索失败", it) }
    }

    fun refreshDevices() {
        // Once the listener is registered this returns here, so availableDevices is read in this
        // method only on the first call.
        if (listenerRegistered) return
        getCastCapability().addListener(castStateListener)
        listenerRegistered = true
        // The listener is removed when the screen's scope ends, so the singleton drops this
        // manager.
        lifecycleScope.coroutineContext[Job]?.invokeOnCompletion {
            runCatching { getCastCapability().removeListener(castStateListener) }
        }
        // Only devices whose protocol is "dlna" are kept.
        devices = getCastCapability().availableDevices.filter { it.protocol == "dlna" }
    }

    /**
     * With no devices the empty view stays hidden while loading is visible, so the first five
     * seconds show the spinner instead.
     */
    fun updateDeviceList() {
        val adapter = deviceAdapter ?: return
        adapter.devices.clear()
        adapter.devices.addAll(devices)
        adapter.notifyDataSetChanged()
        if (devices.isEmpty()) {
            deviceListView?.visibility = View.GONE
            if (loadingView?.visibility != View.VISIBLE) emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            deviceListView?.visibility = View.VISIBLE
        }
    }

    fun showToast(texts: String) {
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.Main, block = ToastCoroutine(this, texts, null) as suspend CoroutineScope.() -> Unit)
    }

    fun showPicker(posMs: Long, url: String, titleStr: String?) {
        videoUrl = url
        title = titleStr
        // The URL, title and start position are kept for the cast a chosen device will start;
        // negative positions become 0.
        startPosition = if (posMs >= 0) posMs else 0
        // DLNA renderers are only reachable over Wi-Fi or Ethernet
        val connected = try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } catch (e: Exception) { Log.e("DLNACastManager", "检查网络失败: ${e.message}"); true }

        if (!connected) {
            showToast("请连接 WiFi 后再投屏")
            // The player host is asked to resume, since the picker never opens.
            playerHost?.resumeIfPending()
            return
        }

        // Any open picker is closed and its flag marked before the new flag replaces it.
        dismissPicker(false)
        val flag = CastFlag().also { it.active = false }
        pickerState = flag

        val screenWidth = activity.resources.displayMetrics.widthPixels
        val isLandscape = activity.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        // In landscape the sheet is 60 percent of the screen width, so 2400 px gives 1440 px; in
        // portrait it fills the width.
        val dialogWidth = if (isLandscape) (screenWidth * 0.6f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT

        val dg = Dialog(activity, R.style.CastDeviceDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_cast_devices, null)
        dg.setContentView(view)

        val dialogFrame = view.findViewById<View>(R.id.dialog_frame)
        val dialogSheet = view.findViewById<LinearLayout>(R.id.dialog_sheet)
        val closeButton = view.findViewById<ImageView>(R.id.btn_close_picker)
        val rv = view.findViewById<RecyclerView>(R.id.rv_devices)
        val empty = view.findViewById<View>(R.id.layout_empty)
        val loading = view.findViewById<View>(R.id.layout_loading)
        val retryButton = view.findViewById<TextView>(R.id.btn_retry)

        val lp = dialogSheet.layoutParams as FrameLayout.LayoutParams
        lp.width = dialogWidth
        lp.gravity = if (isLandscape) Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM else Gravity.BOTTOM
        dialogSheet.layoutParams = lp

        dg.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window fills the screen, and FLAG_NOT_FOCUSABLE keeps it from taking key input
            // focus.
            setLayout(-1, -1)
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        dg.setCancelable(true)
        dg.setCanceledOnTouchOutside(true)
        // Closing the picker without choosing a device resumes the local video (once).
        dg.setOnDismissListener(DialogDismissListener(this, dg, flag))

        // The frame starts transparent and fades in after show.
        dialogFrame.alpha = 0f
        dialogFrame.setOnClickListener(ControlClickListener(this, 0))
        view.setOnClickListener(ControlClickListener(this, 1))
        // Giving the sheet its own listener makes it consume taps, so taps inside it don't reach
        // the frame's listener.
        dialogSheet.setOnClickListener(NoOpClickListener())
        closeButton.setOnClickListener(ControlClickListener(this, 2))
        retryButton.setOnClickListener(ControlClickListener(this, 3))

        rv.layoutManager = LinearLayoutManager(activity)
        // The adapter starts with the current connected and selected devices marked.
        val adapter = CastDeviceAdapter(device, selectedDevice, ClickHandler(2, this))
        deviceAdapter = adapter
        rv.adapter = adapter

        emptyView = empty; loadingView = loading; deviceListView = rv

        dialog = dg
        dg.show()
        // Posted so the animations start after the dialog has been laid out.
        dialogSheet.post {
            dialogFrame.animate().alpha(1f).setDuration(180).start()
            dialogSheet.animate().translationY(0f).setDuration(250).start()
        }

        startDiscovery()
        updateDeviceList()
        // Any earlier timer is cancelled; after five seconds the spinner is hidden and the list is
        // redrawn, showing the empty view if nothing was found.
        pickerJob?.cancel()
        pickerJob = lifecycleScope.launch {
            delay(5_000); loadingView?.visibility = View.GONE; updateDeviceList()
        }
    }

    /** Pushing the media failed: casting ends at the given position (ProjectionFailCoroutine). */
    fun onProjectionFailed(pos: Long, e: Throwable) {
        // The failure is handled on the main dispatcher in the lifecycle scope, so nothing runs if
        // that scope has already ended.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.Main, block = ProjectionFailCoroutine(this, pos, e, null) as suspend CoroutineScope.() -> Unit)
    }
}

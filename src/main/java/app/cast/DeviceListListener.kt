/*
 * Takes events from the cast library: it keeps only devices whose protocol is "dlna" in the
 * manager's list, logs errors and passes on state changes for the current session only.
 */
package app.cast

import app.log.LogUtils
import com.shuyu.gsyvideoplayer.cast.CastDevice
import com.shuyu.gsyvideoplayer.cast.CastListener
import com.shuyu.gsyvideoplayer.cast.CastSession
import com.shuyu.gsyvideoplayer.cast.CastState

class DeviceListListener(
    val manager: DlnaCastManager
) : CastListener {

    override fun onDeviceListChanged(list: List<CastDevice>) {
        val dlnaDevices = list.filter { it.protocol == "dlna" }
        manager.devices = dlnaDevices
        // The callback may arrive off the main thread, so the UI update is posted.
        manager.activity.runOnUiThread { manager.updateDeviceList() }
    }

    override fun onError(error: Throwable?) {
        LogUtils.log("CastCapability 错误: ", error?.message, "DLNACastManager")
    }

    override fun onSessionStateChanged(session: CastSession?, state: CastState?) {
        // The identity check drops events from any session other than the one the manager holds,
        // and a null state is treated as IDLE.
        if (session !== null && session === manager.castSession) {
            manager.onCastStateChanged(state ?: CastState.IDLE)
        }
    }
}

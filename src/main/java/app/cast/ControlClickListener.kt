/*
 * Handles the picker's control buttons: kinds 0 to 2 close the picker, and any other kind restarts
 * device discovery inside the manager's lifecycle scope. A restart stops a running search, empties
 * and redraws the list, waits, starts a new search and then arms a timeout.
 */
package app.cast

import android.view.View
import app.log.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ControlClickListener(
    val controller: DlnaCastManager,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 1, 2 ->
                controller.dismissPicker(animate = true)
            else -> {
                controller.lifecycleScope.launch {
                    // The flag is cleared even when stopDiscovery throws, so the manager no longer
                    // treats the search as running.
                    if (controller.discoveryStarted) {
                        try {
                            DlnaCastManager.getCastCapability().stopDiscovery()
                        } catch (e: Throwable) {
                            LogUtils.log("停止设备搜索失败: ", e.message, "DLNACastManager")
                        }
                        controller.discoveryStarted = false
                    }
                    // Clearing the list and redrawing it first keeps devices from the previous
                    // search from showing while the new one runs.
                    controller.devices = emptyList()
                    controller.updateDeviceList()
                    // This suspends the coroutine for 500 ms between the stop and the restart
                    // without blocking the main thread.
                    delay(500)
                    controller.startDiscovery()
                    // Replaces any earlier timer; if no device appears within 8 s, the empty
                    // view is shown alone.
                    controller.pickerJob?.cancel()
                    controller.pickerJob = controller.lifecycleScope.launch {
                        delay(8000L)
                        if (controller.devices.isEmpty()) {
                            controller.emptyView?.visibility = View.VISIBLE
                            controller.loadingView?.visibility = View.GONE
                            controller.deviceListView?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}

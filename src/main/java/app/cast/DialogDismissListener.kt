/*
 * When a dialog is closed, this clears the manager's reference to it and, if this flag is still
 * the current picker, cancels the timer and drops the picker's views. The active flag lets the
 * player resume only once.
 */
package app.cast

import android.app.Dialog
import android.content.DialogInterface

class DialogDismissListener(
    val controller: DlnaCastManager,
    val dialog: Dialog,
    val flag: CastFlag
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        // Identity checks keep this from clearing a newer dialog or picker that was opened in the
        // meantime.
        if (controller.dialog === dialog) {
            controller.dialog = null
        }
        if (controller.pickerState === flag) {
            controller.pickerState = null
            controller.pickerJob?.cancel()
            controller.pickerJob = null
            controller.deviceAdapter = null
            controller.emptyView = null
            controller.loadingView = null
            controller.deviceListView = null
        }
        if (!flag.active) {
            // 只在首次关闭时通知播放器
            flag.active = true
            controller.playerHost?.resumeIfPending()
        }
    }
}

/*
 * Counts down 60 seconds in one-second ticks on the send-code button, then clears isSendingCode
 * and resets the button.
 */
package app.handlers

import android.os.CountDownTimer
import com.talvoza.mymovie.ui.RegisterActivity

class SendCodeCountdownTimer(
    private val activity: RegisterActivity
) : CountDownTimer(60000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Rounds up so the label never shows 0 early, e.g. 59001 ms gives 60 and 58999 ms gives
        // 59.
        val seconds = ((millisUntilFinished + 999) / 1000).toInt()
        activity.btnSendEmailCode.text = "${seconds}秒"
    }

    override fun onFinish() {
        activity.isSendingCode = false
        activity.resetSendCodeButton("重新获取")
    }
}

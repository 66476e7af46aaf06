/*
 * Shows a progress dialog that the user cannot cancel, with a message that can be changed before
 * showing. success and fail take the same path: the spinner hides, the result text shows, and 800
 * ms later the dialog closes and the action runs.
 */
package app.support

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.talvoza.mymovie.R

/**
 * A small progress dialog with a message (layout dialog_loading). success / fail show the result
 * text for a moment, then close the dialog and run the given action.
 */
class LoadingDialog(context: Context, private var message: String = "加载中…") : Dialog(context) {

    /**
     * Runs the delayed close on the main thread. dismiss() clears every message on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
    private val messageView: TextView = view.findViewById(R.id.tv_loading_message)
    private val progressView: ProgressBar = view.findViewById(R.id.progressBar)

    init {
        setContentView(view)
        // A transparent window background, so only the layout's own card is seen.
        window?.setBackgroundDrawable(ColorDrawable(0))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        messageView.text = message
    }

    fun show(message: String) {
        this.message = message
        messageView.text = message
        progressView.visibility = View.VISIBLE
        show()
    }

    fun success(message: String, then: () -> Unit) = finishWith(message, then)

    fun fail(message: String, then: () -> Unit) = finishWith(message, then)

    private fun finishWith(text: String, then: () -> Unit) {
        progressView.visibility = View.GONE
        messageView.text = text
        // The result text also shows when show() was never called first.
        if (!isShowing) show()
        handler.postDelayed({
            if (isShowing) dismiss()
            then()
        }, 800L)
    }

    /**
     * Removing all pending callbacks means a dismiss during the 800 ms wait also drops the queued
     * then action, so it never runs.
     */
    override fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }
}

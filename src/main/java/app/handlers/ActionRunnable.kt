package app.handlers

import android.widget.EditText
import app.player.ViewActionTask
import com.talvoza.mymovie.ui.ProfileEditActivity

/**
 * Dispatches on kind. target must be the type the matching branch casts to, or a
 * ClassCastException is thrown. The library lambda bodies merged into this class (emoji2, activity,
 * lifecycle, media3, Material, Jetty, jUPnP) come from the real artifacts and are not kept here.
 */
class ActionRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val act = target as ProfileEditActivity
                // getIdentifier returns 0 when the dimen is not found, so the top padding then
                // falls back to 0. The other three paddings are kept as they are.
                val resourceId = act.resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (resourceId > 0) act.resources.getDimensionPixelSize(resourceId) else 0
                act.binding.topBar.setPadding(act.binding.topBar.paddingLeft, statusBarHeight, act.binding.topBar.paddingRight, act.binding.topBar.paddingBottom)
            }
            11 -> {
                val editText = target as EditText
                editText.requestFocus()
                // Focus is requested at once. The follow-up task runs on a later pass of the
                // view's message queue.
                editText.post(ViewActionTask(editText, 2))
            }
            else -> Unit
        }
    }
}

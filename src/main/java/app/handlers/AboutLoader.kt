/*
 * Fetches the "about us" text from the activity's repository and shows it in a dialog. If the call
 * yields no usable text, it shows a toast instead.
 */
package app.handlers

import android.app.AlertDialog
import com.talvoza.mymovie.ui.ProfileEditActivity

class AboutLoader(private val activity: ProfileEditActivity) {
    suspend fun load() {
        val result = this.activity.repository.getAbout()
        result.getOrNull()?.let {
            // The pending task is cancelled on both the success and the failure path, before
            // anything is shown.
            this.activity.cancelPendingTask()
            val content = it.data?.content ?: ""
            // Both checks must pass. A 200 with blank content still falls through to the toast.
            if (it.code == 200 && !content.isBlank()) {
                AlertDialog.Builder(this.activity)
                    .setTitle("关于我们")
                    .setMessage(content)
                    .setPositiveButton("确定", null)
                    .show()
            } else {
                val msg = it.message
                // A null or blank server message is replaced with a fixed fallback text.
                val message = if (msg.isNullOrBlank()) "暂无关于我们内容" else msg
                this.activity.showToast(message)
            }
        }
        result.exceptionOrNull()?.let {
            this.activity.cancelPendingTask()
            this.activity.showToast(it.message ?: "获取关于我们失败")
        }
    }
}

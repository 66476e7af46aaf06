/*
 * Computes the cache size on the IO dispatcher, then, back on the calling context, shows a
 * confirmation dialog whose confirm button is handled by ProfileEditDialogListener with kind 1.
 */
package app.handlers

import android.app.AlertDialog
import com.talvoza.mymovie.ui.ProfileEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 清理缓存：先算缓存大小，再弹确认框。
class CacheClearCoroutine(private val activity: ProfileEditActivity) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val size = withContext(Dispatchers.IO, CacheSizeRecomputeCoroutine(activity, null) as suspend CoroutineScope.() -> Long)
        AlertDialog.Builder(activity)
            .setTitle("清理缓存")
            .setMessage(
                "当前缓存 ${activity.formatSize(size)}\n\n" +
                    "将清除图片、接口数据等本地缓存，不会影响登录状态与观看记录。"
            )
            .setPositiveButton("清理", ProfileEditDialogListener(activity, 1))
            .setNegativeButton("取消", null)
            .show()
    }
}

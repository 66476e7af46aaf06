package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

/** Opening links the app shows (ads, banners) in the user's browser. */
object CoroutineUtils {

    /** Opens [url] with an ACTION_VIEW intent; without an app for it a toast says so. */
    @JvmStatic
    fun openLink(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Log.e("CoroutineUtils", "打开链接失败: ${e.message}")
            Toast.makeText(activity, "无法打开链接", Toast.LENGTH_SHORT).show()
        }
    }
}

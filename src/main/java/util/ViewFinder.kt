package util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.viewbinding.ViewBindings
import com.talvoza.mymovie.MyApplication

/**
 * Shared helper: view lookups for the binding classes (id first, then the root to search) and the
 * small device/number helpers other code reaches under this name.
 */
object ViewFinder {

    /** The view with [id] among the descendants of [root] (not root itself), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)

    @JvmStatic
    fun <T : View> findView(id: Int, root: View): T? = ViewBindings.findChildViewById<T>(root, id)

    @JvmStatic
    fun application(): Application = MyApplication.instance

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"

    @JvmStatic
    fun deviceName(): String {
        val maker = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        return if (model.startsWith(maker, ignoreCase = true)) model else "$maker $model".trim()
    }

    @JvmStatic
    fun appVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

package app.info

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**
 * Device and build facts sent with the client statistics (ApiService.reportStatsBatch takes them
 * in the order device id, os, app version).
 */
object AppInfo {

    /**
     * The platform's ANDROID_ID; when it is missing, a random id kept in prefs "user_info".
     */
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrBlank()) return androidId
        val prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }

    /** The system version, sent as "os". */
    fun getVersion(): String = "Android ${Build.VERSION.RELEASE}"

    /** The app's version name, sent as "app_ver" ("0.0" when unknown). */
    fun getChannel(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0.0"
        } catch (e: Exception) {
            "0.0"
        }
    }
}

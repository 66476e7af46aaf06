/*
 * Session and window helpers for activities: status bar styling, logging out and checking login
 * against the "user_info" preferences, sending the user to LoginActivity, and lazily creating
 * shared cache and watch-history managers. Login state is read from the same preferences file that
 * logout clears, and logout also drops the cached "user_info" entry. redirectToLogin always logs
 * out before opening the login screen. The two getters build their managers once, on the
 * application context, and store them in the managers' own static instance fields.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talvoza.mymovie.R
import com.talvoza.mymovie.ui.LoginActivity

@Suppress("TooManyFunctions")
object AppSessionUtils {
    fun setTransparentStatusBar(
        activity: Activity,
        statusBarColor: Int = activity.getColor(R.color.colorPrimary),
        fullscreen: Boolean = false,
    ) {
        val window = activity.window
        // The translucent flag must be cleared and bar backgrounds enabled, or the statusBarColor
        // set next is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = statusBarColor
        // API 30 and up use the insets controller, and older versions fall back to the deprecated
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When fullscreen is true, content is laid out behind the system bars.
            window.setDecorFitsSystemWindows(!fullscreen)
            window.insetsController?.let { controller ->
                // Dark status bar icons.
                controller.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                (
                    if (fullscreen) {
                        // LAYOUT_FULLSCREEN draws content under the status bar, and LAYOUT_STABLE
                        // keeps the insets from shifting as bars show or hide.
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    } else {
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                )
        }
    }

    @Suppress("kotlin:S1172")
    fun logout(context: Context) {
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        // Dropping the cached copy keeps later readers such as VipHelper from falling back on the
        // old user.
        getUserCache(context).removeCache("user_info")
    }

    fun isLoggedIn(activity: AppCompatActivity): Boolean {
        val prefs = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        // Both parts are required: a user_id of 5 with a missing token falls back to "" and gives
        // false, and so does a stored token with no user_id.
        return prefs.getInt("user_id", 0) > 0 && prefs.getString("token", "")?.isNotEmpty() == true
    }

    fun redirectToLogin(activity: Activity, message: String?, finishActivity: Boolean) {
        logout(activity)
        if (!message.isNullOrBlank()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
        if (finishActivity) {
            activity.finish()
        }
    }

    fun redirectToLoginDefault(
        activity: Activity,
        message: String = "请先登录",
    ) {
        redirectToLogin(activity, message, finishActivity = true)
    }

    /**
     * Double-checked locking on this object means only one instance is created. The application
     * context is used so the cache does not keep an activity alive.
     */
    fun getUserCache(context: Context): DataCacheManager =
        DataCacheManager.instance ?: synchronized(this) {
            DataCacheManager.instance ?: DataCacheManager(context.applicationContext).also {
                DataCacheManager.instance = it
            }
        }

    fun getWatchHistoryManager(context: Context): WatchHistoryManager =
        WatchHistoryManager.instance ?: synchronized(this) {
            WatchHistoryManager.instance ?: WatchHistoryManager(context.applicationContext).also {
                WatchHistoryManager.instance = it
            }
        }
}

package app.log

import android.util.Log

/** The app's log helper: a prefix and a message (null shows as "null") logged under a tag. */
object LogUtils {

    /** Logs [prefix] + [message] as an error under [tag]. */
    @JvmStatic
    fun logError(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }

    /** Same as [logError]; the name some callers use. */
    @JvmStatic
    fun log(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }
}

package app.text

import android.util.Log

/** The app's small text helpers (string joins) and the log-with-prefix helpers named after them. */
object TextFormatter {

    @JvmStatic
    fun concat(a: String?, b: String?, c: String?, d: String?): String = "$a$b$c$d"

    /** [prefix] + [value] + [suffix], e.g. format(3, "共 ", " 条") gives "共 3 条". */
    @JvmStatic
    fun format(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    /** Same join as [format], for money amounts. */
    @JvmStatic
    fun formatAmount(amount: Any?, prefix: String, suffix: String): String = prefix + amount + suffix

    /** [prefix] + [middle] + [suffix], e.g. wrap("已加入「", "片单", "」"). */
    @JvmStatic
    fun wrap(prefix: String, middle: String?, suffix: String): String = prefix + middle + suffix

    /** Logs [prefix] + [message] as an error under [tag]. */
    @JvmStatic
    fun logError(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }

    /** Logs [prefix] + [message] as a warning under [tag]. */
    @JvmStatic
    fun logWithPrefix(prefix: String, message: String?, tag: String) {
        Log.w(tag, prefix + message)
    }
}

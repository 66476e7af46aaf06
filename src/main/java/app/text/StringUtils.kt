package app.text

/** Kotlin's string checks and trims, callable from Java and Kotlin under one name. */
object StringUtils {

    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()

    @JvmStatic
    fun isEmptyOrNull(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun trim(s: CharSequence): CharSequence = s.trim()

    @JvmStatic
    fun trimEnd(s: String, c: Char): String = s.trimEnd(c)
}

package app.text

/** Joins a message prefix and an error's message (null shows as "null"). */
object ErrorMessages {

    @JvmStatic
    fun format(prefix: String, message: String?): String = prefix + message
}

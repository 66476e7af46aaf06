/*
 * Function object that prefixes any input string with "(raw) ".
 */
package app.request

object RawStringMapper : (String) -> String {
    override fun invoke(value: String): String = "(raw) $value"
}

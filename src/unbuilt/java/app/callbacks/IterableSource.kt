/*
 * Turns a sequence, an array or a function that returns an iterator into an Iterable, chosen by
 * kind. In the last case, the returned iterator is wrapped in FetchConfigContinuation.
 */
package app.callbacks

class IterableSource(
    val kind: Int,
    val source: Any?,
) : Iterable<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> =
        when (kind) {
            0 -> (source as Sequence<Any?>).iterator()
            1 -> (source as Array<out Any?>).iterator()
            else -> {
                val listener = source as () -> Any?
                FetchConfigContinuation(listener.invoke() as Iterator<Any?>)
            }
        }
}

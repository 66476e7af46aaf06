/*
 * A sequence that pairs a source with a transformer. Each iterator() call returns a new
 * FetchRankingCoroutine built over it.
 */
package app.callbacks

class TransformedSequence(
    val source: Sequence<Any?>,
    val transformer: (Any?) -> Any?
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return FetchRankingCoroutine(this)
    }
}

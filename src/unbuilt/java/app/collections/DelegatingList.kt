/*
 * Wraps a MutableList and forwards storage to delegate, passing each index through
 * checkElementIndex or checkPositionIndex before the indexed call. Iterators are
 * DelegatingListIterator instances built over this wrapper, starting at the requested index.
 */
package app.collections

class DelegatingList<E>(val delegate: kotlin.collections.MutableList<E>) : ExchangeKeyContinuation<E>(), kotlin.collections.MutableList<E> {

    override val size: Int get() = delegate.size

    override fun get(index: Int): E = delegate[checkElementIndex(index)]

    override fun removeAt(index: Int): E = delegate.removeAt(checkElementIndex(index))

    /**
     * Insertion uses the position check, whereas get, set and removeAt use the element check.
     */
    override fun add(index: Int, element: E) = delegate.add(checkPositionIndex(index), element)

    override fun set(index: Int, element: E): E = delegate.set(checkElementIndex(index), element)

    override fun clear() = delegate.clear()

    override fun iterator(): kotlin.collections.MutableIterator<E> = DelegatingListIterator(this, 0)

    override fun listIterator(): kotlin.collections.MutableListIterator<E> = DelegatingListIterator(this, 0)

    override fun listIterator(index: Int): kotlin.collections.MutableListIterator<E> = DelegatingListIterator(this, index)
}

/*
 * Abstract read-only List that builds iteration, equality, hashing, sublists and index searches on
 * its own iterators. Forward iteration uses IndexIterator, list iteration uses
 * KeyProviderDomainContinuation, and subList returns a FetchEntryContinuation over this list.
 */
package app.collections

import app.iteration.IndexIterator

public abstract class ReadOnlyList<out E> public constructor() : ReadOnlyCollection<E>(), kotlin.collections.List<E> {

    public final override fun listIterator(): kotlin.collections.ListIterator<E> {
        return KeyProviderDomainContinuation(this, 0)
    }
    
    public final override fun listIterator(index: Int): kotlin.collections.ListIterator<E> {
        return KeyProviderDomainContinuation(this, index)
    }
    
    public final override fun `iterator`(): kotlin.collections.Iterator<E> {
        return IndexIterator(1, this)
    }
    
    public final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is kotlin.collections.List<*>) return false
        // Lists of different sizes are unequal without any walk; otherwise elements are compared
        // pairwise in order with ==, whatever the other list's class.
        if (size == other.size) {
            val otherIterator = other.iterator()
            val thisIterator = this.iterator()
            while (thisIterator.hasNext()) {
                if (thisIterator.next() != otherIterator.next()) return false
            }
            return true
        }
        return false
    }
    
    public final override fun hashCode(): Int {
        var result = 1
        val iter = this.iterator()
        while (iter.hasNext()) {
            val element = iter.next()
            // With the multiplier 31 and 0 for null, [1, 2] hashes to (1*31+1)*31+2 = 994.
            result = result * 31 + (element?.hashCode() ?: 0)
        }
        return result
    }
    
    public final override fun subList(fromIndex: Int, toIndex: Int): kotlin.collections.List<E> {
        return FetchEntryContinuation(this, fromIndex, toIndex)
    }
    
    public override fun indexOf(element: @UnsafeVariance E): Int {
        var index = 0
        val iter = this.iterator()
        while (iter.hasNext()) {
            if (iter.next() == element) return index
            index++
        }
        
        // This is reached only when no element matches.
        return -1
    }
    
    public override fun lastIndexOf(element: @UnsafeVariance E): Int {
        val iter = this.listIterator(this.size)
        while (iter.hasPrevious()) {
            // After previous(), nextIndex() is the index of the element just returned: searching
            // [a, b, a] for a gives 2.
            if (iter.previous() == element) return iter.nextIndex()
        }
        
        return -1
    }
}

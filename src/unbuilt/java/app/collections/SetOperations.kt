/*
 * Adds plus operators on Set that return a new LinkedHashSet. The receiver's elements come first
 * in their own order, then the added ones. Duplicates are kept once, at their first position, and
 * the receiver is left unchanged.
 */
package app.collections

import app.store.UserInfoStore

public abstract class SetOperations : UserInfoStore() {

    companion object {

        @JvmStatic
        public operator fun <T> kotlin.collections.Set<T>.plus(elements: kotlin.collections.Iterable<T>): kotlin.collections.LinkedHashSet<T> {
            val result: kotlin.collections.LinkedHashSet<T>
            // A Collection's size is known, so the capacity hint covers both sizes: a 3-element
            // set plus a 2-element list asks mapCapacity(5). A plain Iterable falls back to twice
            // the set's size.
            if (elements is kotlin.collections.Collection) {
                result = kotlin.collections.LinkedHashSet<T>(mapCapacity(this.size + elements.size))
            } else {
                result = kotlin.collections.LinkedHashSet<T>(mapCapacity(this.size * 2))
            }
            result.addAll(this)
            result.addAll(elements)
            return result
        }

        @JvmStatic
        public operator fun <T> kotlin.collections.Set<T>.plus(element: T): kotlin.collections.LinkedHashSet<T> {
            val result = kotlin.collections.LinkedHashSet<T>(mapCapacity(this.size + 1))
            result.addAll(this)
            result.add(element)
            return result
        }
    }

}

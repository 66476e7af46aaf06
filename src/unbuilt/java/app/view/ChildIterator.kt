/*
 * All modes step one cursor through the target, and only ViewGroup mode can remove. Past the end,
 * ViewGroup mode throws IndexOutOfBoundsException, while the other modes throw
 * NoSuchElementException.
 */
package app.view

import android.view.ViewGroup
import app.collections.ReadOnlyList

/** Iterates a ViewGroup's children (mode 0), a read-only list (mode 1) or an array (mode 2). */
class ChildIterator(
    val mode: Int,
    val target: Any
) : MutableIterator<Any?> {

    var cursor: Int = 0

    constructor(array: Array<out Any?>) : this(2, array)

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> cursor < (target as ViewGroup).childCount
            1 -> cursor < (target as ReadOnlyList<*>).size
            else -> cursor < (target as Array<*>).size
        }
    }

    override fun next(): Any? {
        return when (mode) {
            0 -> {
                val viewGroup = target as ViewGroup
                val index = cursor
                cursor = index + 1
                viewGroup.getChildAt(index) ?: throw IndexOutOfBoundsException()
            }
            1 -> {
                if (!hasNext()) throw NoSuchElementException()
                val index = cursor
                cursor = index + 1
                (target as ReadOnlyList<*>).get(index)
            }
            else -> {
                try {
                    (target as Array<*>)[cursor++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // The increment is undone so the cursor stays at the array size and later
                    // calls fail the same way.
                    cursor--
                    throw NoSuchElementException(e.message)
                }
            }
        }
    }

    override fun remove() {
        when (mode) {
            0 -> {
                // This removes the child that next() last returned. For example, after child 2 is
                // returned the cursor is 3; it steps back to 2 and index 2 is removed, so the old
                // child 3 moves into that index and comes next.
                cursor--
                (target as ViewGroup).removeViewAt(cursor)
            }
            1 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}

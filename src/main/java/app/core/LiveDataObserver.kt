package app.core

import androidx.lifecycle.Observer

/**
 * An Observer that hands each value to the wrapped function. kind is not used by the observer.
 */
class LiveDataObserver(private val kind: Int, private val block: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block(value)
    }
}

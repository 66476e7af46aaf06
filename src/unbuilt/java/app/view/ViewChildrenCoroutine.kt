/*
 * A sequence-builder step that yields the view and, if it is a ViewGroup, everything a
 * DelegatingIterator over a ChildIterator of its children gives.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import app.sequences.DelegatingIterator
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<Any?>.viewChildrenCoroutine(view: View) {
    yield(view)
    if (view is ViewGroup) {
        val iterator = DelegatingIterator(ChildIterator(0, view))
        yieldAll(iterator)
    }
}

/*
 * Ties callback's place in the dispatcher's callbacks to targetState. For CREATED, STARTED or
 * RESUMED, the up event (ON_CREATE, ON_START or ON_RESUME) adds it and then runs
 * dispatcher.runnable, and the matching down event removes it and runs the runnable again.
 * ON_DESTROY is checked first and goes to removeCallback instead, and any other target state
 * matches no up event.
 */
package app.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.DispatchCallback
import app.lifecycle.Dispatcher

class DispatcherLifecycleObserver(
    val dispatcher: Dispatcher,
    val targetState: Lifecycle.State,
    val callback: DispatchCallback
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val synchronizedCallback = dispatcher.runnable
        val callbacks = dispatcher.callbacks

        val onEvent: Lifecycle.Event? = when (targetState) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }

        if (event == onEvent) {
            callbacks.add(callback)
            synchronizedCallback.run()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            dispatcher.removeCallback(callback)
        } else {
            val offEvent: Lifecycle.Event? = when (targetState) {
                Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                else -> null
            }
            if (event == offEvent) {
                callbacks.remove(callback)
                synchronizedCallback.run()
            }
        }
    }
}

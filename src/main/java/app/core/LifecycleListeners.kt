/*
 * Holds lists of start, stop and resume runnables plus selection validators, which callers add to
 * and remove from; nothing here runs them.
 */
package app.core

import app.state.SelectionValidator

class LifecycleListeners {

    val onStart: ArrayList<Runnable> = ArrayList()
    val onStop: ArrayList<Runnable> = ArrayList()
    val onResume: ArrayList<Runnable> = ArrayList()
    val validators: ArrayList<SelectionValidator> = ArrayList()

    /**
     * Adds to onStart only; nothing here ever writes onStop.
     */
    fun addListener(listener: Runnable) {
        onStart.add(listener)
    }

    fun removeListener(listener: Runnable) {
        onStart.remove(listener)
    }

    fun addResumeListener(listener: Runnable) {
        onResume.add(listener)
    }

    fun removeResumeListener(listener: Runnable) {
        onResume.remove(listener)
    }

    /**
     * Told the permission request results of the main activity.
     */
    fun addPauseListener(listener: SelectionValidator) {
        validators.add(listener)
    }
}

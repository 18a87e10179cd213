package app.core

/** The fragment view callback hub under the name some callers use. */
typealias FragmentViewCallbackDispatcher = ListenerHub

class ListenerHub {

    val queue = ArrayList<Any?>()

    val listeners = ArrayList<Runnable>()

    val tasks = ArrayList<Runnable>()

    /** The same list as [tasks]: run when the fragment view pauses or goes away. */
    val destroyCallbackListeners: ArrayList<Runnable> get() = tasks

    /** The same list as [tasks]. */
    val viewDestroyedListeners: ArrayList<Runnable> get() = tasks

    /** The same list as [queue]. */
    val viewStateListeners: ArrayList<Any?> get() = queue

    /**
     * Returns a handle whose cancel removes exactly this listener from the hub.
     */
    fun register(listener: Runnable): CancellableHandle {
        listeners.add(listener)
        return CancellableHandle(this, 0, listener)
    }

    /** Same as [register]. */
    fun addCallback(listener: Runnable): CancellableHandle = register(listener)

    /** Runs the listeners when the fragment view resumes; same as [runListeners]. */
    fun onResumeFragmentView() = runListeners()

    /** Same as [runListeners]. */
    fun onResume() = runListeners()

    /** Runs the [viewStateListeners] that are tasks, once the fragment's view state is restored. */
    fun onViewStateRestored() {
        queue.toList().filterIsInstance<Runnable>().forEach(Runnable::run)
    }

    fun runListeners() {
        // Runs over a copy, so listeners may unregister themselves while running.
        listeners.toList().forEach(Runnable::run)
    }
}

package app.core

class ListenerHub {

    val queue = ArrayList<Any?>()

    val listeners = ArrayList<Runnable>()

    val tasks = ArrayList<Any?>()

    /**
     * Returns a handle whose cancel removes exactly this listener from the hub.
     */
    fun register(listener: Runnable): CancellableHandle {
        listeners.add(listener)
        return CancellableHandle(this, 0, listener)
    }

    fun runListeners() {
        // Runs over a copy, so listeners may unregister themselves while running.
        listeners.toList().forEach(Runnable::run)
    }
}

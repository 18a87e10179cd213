package app.core

internal class LifecycleListeners {

    val listeners: ArrayList<Runnable> = ArrayList()
    val hooks: ArrayList<Any?> = ArrayList()
    val hooks2: ArrayList<Any?> = ArrayList()
    val hooks3: ArrayList<Any?> = ArrayList()

    /**
     * Listeners are kept in insertion order; the same Runnable may be added twice and remove drops
     * only the first match.
     */
    fun addListener(listener: Runnable) {
        listeners.add(listener)
    }

    fun removeListener(listener: Runnable) {
        listeners.remove(listener)
    }
}

/*
 * Keeps a weakly referenced set of dispatch listeners behind one lock. Each listener hears one
 * dispatch: dispatchAndClear empties the set and then calls every listener, so a listener must be
 * added again to hear the next dispatch. A listener that is otherwise unreachable can drop out
 * without being removed.
 */
package com.yandex.mobile.ads.impl

import java.util.ArrayList
import java.util.WeakHashMap

class ListenerRegistry {
    private val lock = Any()
    private val listeners = WeakHashMap<DispatchListener, Any?>()

    val hasListeners: Boolean
        get() = synchronized(lock) {
            listeners.isNotEmpty()
        }

    fun dispatchAndClear() {
        val listenersCopy: List<DispatchListener?>
        synchronized(lock) {
            // The set is copied and cleared under the lock, but listeners are called outside it,
            // so onDispatch can add or remove listeners without a deadlock or a concurrent
            // modification.
            listenersCopy = ArrayList<DispatchListener?>(listeners.keys)
            listeners.clear()
        }
        listenersCopy.forEach { listener: DispatchListener? ->
            listener?.onDispatch()
        }
    }

    fun addListener(listener: DispatchListener) {
        synchronized(lock) {
            listeners[listener] = null
        }
    }

    fun removeListener(listener: DispatchListener) {
        synchronized(lock) {
            listeners.remove(listener)
        }
    }
}

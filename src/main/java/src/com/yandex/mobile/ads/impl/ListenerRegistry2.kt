/*
 * Keeps a weakly held set of ad blocker listeners and notifies them once. notifyListeners copies
 * and clears the set under the lock, then calls each listener outside it. Listeners added after
 * that wait for the next notification.
 */
package com.yandex.mobile.ads.impl

import java.util.WeakHashMap

internal class ListenerRegistry2 {

    private val lock = Any()

    private val listeners: MutableMap<AdBlockerListener, Any?> = WeakHashMap()

    fun notifyListeners() {
        val currentListeners = synchronized(lock) {
            HashSet(listeners.keys).also {
                listeners.clear()
            }
        }
        currentListeners.forEach(AdBlockerListener::onAdBlockerDetectionCompleted)
    }

    fun removeListener(listener: AdBlockerListener) {
        synchronized(lock) {
            listeners.remove(listener)
        }
    }

    fun addListener(listener: AdBlockerListener) {
        synchronized(lock) {
            listeners[listener] = null
        }
    }
}

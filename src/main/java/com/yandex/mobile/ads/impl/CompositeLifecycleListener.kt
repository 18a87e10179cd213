/*
 * Sends start and stop to every registered playback listener and remembers whether it is running,
 * so a listener added while running is started at once.
 */
package com.yandex.mobile.ads.impl

import java.util.concurrent.CopyOnWriteArrayList

class CompositeLifecycleListener : PlaybackLifecycle {

    /**
     * Copy-on-write lets a listener remove itself during start or stop without breaking the
     * iteration.
     */
    private val listeners = CopyOnWriteArrayList<PlaybackLifecycle>()

    private var isActive: Boolean = false

    fun addListener(listener: PlaybackLifecycleListener) {
        listeners.add(listener)
        if (isActive) {
            listener.start()
        }
    }

    /**
     * Removing a listener does not call stop on it.
     */
    fun removeListener(listener: PlaybackLifecycleListener) {
        listeners.remove(listener)
    }

    override fun start() {
        isActive = true
        listeners.forEach(PlaybackLifecycle::start)
    }

    override fun stop() {
        isActive = false
        listeners.forEach(PlaybackLifecycle::stop)
    }
}

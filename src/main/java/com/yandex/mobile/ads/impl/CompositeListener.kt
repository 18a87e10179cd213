/*
 * Forwards native video playback events (start, progress, completion) to every registered
 * listener, in registration order.
 */
package com.yandex.mobile.ads.impl

import java.util.concurrent.CopyOnWriteArrayList

/**
 * класс-обёртка для списка слушателей событий плеера
 */
internal class CompositeListener : NativeVideoPlaybackEventListener {

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while an event is being dispatched,
     * even from inside a callback. Each loop iterates a snapshot taken when it starts.
     */
    private val listeners = CopyOnWriteArrayList<NativeVideoPlaybackEventListener>()

    /**
     * The same listener can be added twice and then receives each event twice. removeListener
     * drops only one occurrence.
     */
    fun addListener(listener: NativeVideoPlaybackEventListener) {
        listeners.add(listener)
    }

    override fun onCompleted() {
        for (listener in listeners) {
            listener.onCompleted()
        }
    }

    override fun onProgress(progress: Long, duration: Long) {
        for (listener in listeners) {
            listener.onProgress(progress, duration)
        }
    }

    fun removeListener(listener: NativeVideoPlaybackEventListener) {
        listeners.remove(listener)
    }

    override fun onStarted() {
        for (listener in listeners) {
            listener.onStarted()
        }
    }
}

/*
 * Relays playback events to two separate listener sets. Position updates go to progress-change
 * listeners, and tracking start and stop go to lifecycle listeners. LinkedHashSet delivers events
 * in registration order and ignores a listener that is registered twice.
 */
package com.yandex.mobile.ads.impl

internal class ProgressEventsNotifier : InstreamProgressListener, VideoPlaybackStateListener, ProgressObservable {

    private val progressChangeListeners = LinkedHashSet<InstreamProgressListener>()
    private val progressLifecycleListeners = LinkedHashSet<VideoPlaybackStateListener>()

    /**
     * Re-adding a listener already in the set has no effect.
     */
    fun addProgressChangeListeners(vararg newProgressChangeListeners: InstreamProgressListener) {
        progressChangeListeners.addAll(newProgressChangeListeners)
    }

    fun addProgressLifecycleListeners(vararg newProgressLifecycleListeners: VideoPlaybackStateListener) {
        progressLifecycleListeners.addAll(newProgressLifecycleListeners)
    }

    override fun onPlaybackProgress(position: Long, videoDuration: Long) {
        // A listener must not add listeners to this notifier from inside the callback, because
        // changing a LinkedHashSet while iterating over it throws ConcurrentModificationException.
        for (listener in progressChangeListeners) {
            listener.onPlaybackProgress(position, videoDuration)
        }
    }

    override fun onProgressTrackingStopped() {
        for (listener in progressLifecycleListeners) {
            listener.onProgressTrackingStopped()
        }
    }

    override fun onProgressTrackingStarted() {
        for (listener in progressLifecycleListeners) {
            listener.onProgressTrackingStarted()
        }
    }
}

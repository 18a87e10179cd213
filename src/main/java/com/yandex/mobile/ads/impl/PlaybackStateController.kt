package com.yandex.mobile.ads.impl

/** The states that a video's playback moves through. */
internal class PlaybackStateMachine {
    enum class State { PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR }
}

/** Holds a video's playback state; each assignment is told to the listeners of [listenerNotifier]. */
internal class PlaybackStateController {
    val listenerNotifier = PlaybackStateListenerNotifier()

    var state: PlaybackStateMachine.State? by PlaybackStateObserver(this)
}

/** Tells each added listener the playback state that was set. */
internal class PlaybackStateListenerNotifier {
    private val listeners = java.util.concurrent.CopyOnWriteArraySet<(PlaybackStateMachine.State?) -> Unit>()

    fun addListener(listener: (PlaybackStateMachine.State?) -> Unit) {
        listeners.add(listener)
    }

    fun notifyStateChanged(state: PlaybackStateMachine.State?) {
        listeners.forEach { it(state) }
    }
}

// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.impl.tracking

import ru.yandex.video.player.impl.tracking.event.PlayerAliveState

/** The SDK's tracking observer: where the player's state comes from and where alive states go. */
class TrackingObserver(@JvmField val b: AliveStateReceiver, @JvmField val c: StateSource) {
    fun interface StateSource {
        fun a(): Any?
    }

    fun interface AliveStateReceiver {
        fun onPlayerAlive(state: Any?, states: List<PlayerAliveState>)
    }
}

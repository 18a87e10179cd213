// Stands in for the maker's video player SDK (not available); only the members the app calls.
package ru.yandex.video.player.impl.tracking.event

/** The alive-state event sent for a player state, stamped with the time it was taken. */
class PlayerAliveState(val state: Any?, val timestamp: Long = System.currentTimeMillis()) {
    companion object {
        fun a(state: Any?): PlayerAliveState = PlayerAliveState(state)
    }
}

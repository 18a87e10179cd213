/*
 * Every callback has an empty default body, so implementers override only what they need.
 */
package player.listeners

import playerapi.PlayerRef

interface PlayerLifecycleListener {

    fun onPlayerSet(player: PlayerRef) {}

    fun onPlayerCleared(player: PlayerRef) {}

    fun onStarted() {}

    fun onStopped() {}
}

/*
 * Posts an event carrying position to the coordinator's player observer, if one is set.
 */
package app.player2

import playercore.PlayerObserver

class PositionUpdater(
    val owner: PlaybackCoordinator,
    val position: Long,
) : Runnable {
    override fun run() {
        owner.playerObserver?.post(PlayerObserver.Event(2, 0, position))
    }
}

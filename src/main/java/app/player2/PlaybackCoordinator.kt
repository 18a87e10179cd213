package app.player2

import playercore.PlayerObserver

/**
 * The video player that the player tasks of this package act on. Only the step that the posted
 * runnable calls is declared here; how pending state is kept is up to the implementation.
 */
abstract class PlaybackCoordinator {

    /** Applies the state that was requested while the player could not take it yet. */
    abstract fun applyPendingState()

    /** Told the player's events while the coordinator is live; null once it is released. */
    var playerObserver: PlayerObserver? = null
}

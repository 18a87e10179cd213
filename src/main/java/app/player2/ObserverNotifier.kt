/*
 * When the coordinator state allows it, marks the state as notifying and calls onPlaybackStopped
 * on a locked snapshot of the analytics observers. A failing observer is logged without stopping
 * the loop, and then flag is reported to the player observer.
 */
package app.player2

import logging.Logger

class ObserverNotifier(
    val owner: PlaybackCoordinator,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        if (owner.state.canNotify()) {
            owner.state.setNotifying(true)
            val observers = owner.playerAnalyticsObservers
            val snapshot = synchronized(observers.items) { observers.items.toHashSet() }
            for (item in snapshot) {
                runCatching { item.onPlaybackStopped() }.exceptionOrNull()?.let {
                    Logger.e(it, "notifyObservers")
                }
            }
            owner.playerObserver?.onPlaybackChanged(flag)
        }
    }
}

package app.state

import app.listeners.StateObserver
import net.playerutils.ThreadSafeSet

/** A state with a set of observers that are told of its changes. */
abstract class ObservableState {
    @JvmField
    val observers = ThreadSafeSet<StateObserver>()

    /** Posted to tell the observers of [owner] of a change. */
    class Notifier(@JvmField val owner: ObservableState)
}

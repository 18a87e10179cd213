// Stand-in for the maker's list-player SDK (not available): the one list player and its event
// handler that the app's merged callbacks act on, with only the members they call.
package listplayer

import listmanager.PlayerLogger

/** The list player manager's pieces that run one player's events. */
class ListPlayerManager {

    /** What a list player plays: its id is only used in log lines. */
    class Item(val uuid: String)

    /** The observers of one player; readers copy [items] under its lock. */
    class ObserverSet<T> {
        @JvmField
        val items = LinkedHashSet<T>()

        fun add(observer: T) {
            synchronized(items) { items.add(observer) }
        }

        fun remove(observer: T) {
            synchronized(items) { items.remove(observer) }
        }
    }

    /** One list player: its current item, its observers and whether it is loading. */
    abstract class Player {
        @Volatile
        var item: Item? = null

        val observers = ObserverSet<Any>()

        @Volatile
        var loading = false

        /** Brings the player's shown state up to date with its fields. */
        abstract fun refresh()
    }

    /** Runs a player's events: logs them under [tag] and tells the player's observers. */
    class PlaybackHandler(val tag: String, val player: Player, val logger: PlayerLogger)
}

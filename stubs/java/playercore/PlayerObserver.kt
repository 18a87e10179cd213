// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package playercore

/** Hands the player's events, such as a new position, to the one who follows them. */
class PlayerObserver(private val receiver: (Event) -> Unit) {

    /** One event: its kind, an argument and a value (a position in milliseconds for kind 2). */
    data class Event(val kind: Int, val argument: Int, val value: Long)

    fun post(event: Event) {
        receiver(event)
    }

    /** The last value that [onPlaybackChanged] was given. */
    var playbackChanged: Boolean? = null
        private set

    fun onPlaybackChanged(flag: Boolean) {
        playbackChanged = flag
    }
}

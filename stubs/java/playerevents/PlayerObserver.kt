// Stand-in for the maker's list-player SDK (not available): the observer of one list player, with
// only the events the app's merged callbacks send.
package playerevents

/** Told about one list player's playback. */
interface PlayerObserver {

    fun onPausePlayback() {}

    fun onPlaybackEnded() {}
}

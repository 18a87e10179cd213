// Stand-in for a shrunk player type of the maker's video libraries (not available): the commands
// that a playback holds its player by. Only the members that the app calls.
package player

interface PlayerCommands {
    /** Lets the player go. */
    fun release()
}

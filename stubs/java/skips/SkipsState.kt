// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package skips

/** Which parts of a video the player skips; NONE when it skips nothing. */
enum class SkipsState {
    NONE,
}

package playback

/** Extras of a player; its view state is configured through blocks that take it. */
class PlayerExtras {
    class PlaybackViewState
}

package playback

/** The player view's state; configuration blocks take its builder. */
class PlaybackViewState {
    class Builder
}

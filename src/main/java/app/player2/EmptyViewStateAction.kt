package app.player2

import playback.PlayerExtras

// Leaves the playback view state builder untouched.
object EmptyViewStateAction : Function1<PlayerExtras.PlaybackViewState, Unit> {
    /**
     * Accepts any view state and changes nothing, so callers can pass it where a configuration
     * callback is required.
     */
    override fun invoke(viewState: PlayerExtras.PlaybackViewState) {
    }
}

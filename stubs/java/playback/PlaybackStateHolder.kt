// Stand-in for a shrunk playback state holder of the maker's video libraries (not available): the
// state that a playback's observers follow. Only the members that the app calls.
package playback

import kotlinx.coroutines.flow.MutableStateFlow

class PlaybackStateHolder {
    val state = MutableStateFlow<State>(State.Idle)

    sealed interface State {
        /** No player is held. */
        data object Idle : State
    }
}

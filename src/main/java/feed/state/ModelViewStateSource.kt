package feed.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a model's current view state and applies updates to it.
 */
interface ModelViewStateSource<VS : ViewState> {

    fun getFlow(): StateFlow<VS>

    fun updateState(block: VS.() -> VS)

    /**
     * Runs [block] on the current state and keeps that same state.
     */
    fun updateStateDirect(block: VS.() -> Unit) {
        updateState { block(); this }
    }
}

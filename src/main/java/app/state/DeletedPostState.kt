package app.state

import feed3.FeedViewState

/**
 * State reducers run when a post deletion ends; kind 3 clears the feed's deleting flag, whether
 * the deletion succeeded or failed.
 */
class DeletedPostState(val kind: Int) : (FeedViewState) -> FeedViewState {
    override fun invoke(state: FeedViewState): FeedViewState = when (kind) {
        else -> state.copy(isDeletingItem = false)
    }
}

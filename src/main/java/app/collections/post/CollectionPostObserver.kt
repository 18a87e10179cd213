package app.collections.post

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Tells the feeds that a post was added to or removed from a collection, so they reload it.
 */
class CollectionPostObserver {

    private val state = MutableSharedFlow<String>()

    /** Ids of the posts whose collections changed; no replay, as with the other post holders. */
    val stateView: SharedFlow<String> = state

    suspend fun emit(postId: String) {
        state.emit(postId)
    }
}

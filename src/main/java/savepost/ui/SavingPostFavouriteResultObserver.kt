package savepost.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Carries favourite results from the collection post repository to the saving-post sheets; one
 * instance per application, so the sheet hears the results of requests it did not start.
 */
class SavingPostFavouriteResultObserver {

    private val mutableResults = MutableSharedFlow<FavouriteEvents>(extraBufferCapacity = 16)

    val results: SharedFlow<FavouriteEvents> = mutableResults

    suspend fun emit(event: FavouriteEvents) {
        mutableResults.emit(event)
    }

    suspend fun emitError(postId: String, collectionId: String?, isFavourite: Boolean) {
        emit(FavouriteEvents.FavouriteError(postId, collectionId, isFavourite))
    }
}

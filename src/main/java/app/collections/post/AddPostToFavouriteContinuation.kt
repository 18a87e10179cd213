/*
 * Saves a post to favourites optimistically by marking it saved, then adding it to the default
 * collection and unmarking it on failure. Either way, a FavouriteEvent carrying the final state is
 * emitted.
 */
package app.collections.post

import app.collection.CollectionEntity
import com.yandex.rhythm.post.PostMetadata
import savepost.ui.FavouriteEvents.FavouriteEvent

internal suspend fun CollectionPostsRepository.addPostToFavourite(metadata: PostMetadata): Result<CollectionEntity> {
    val postId: String = metadata.postId

    // Marks the post before the request so the UI reflects it immediately.
    updateCollectionPost(postId, true, null)

    val result = addPostToCollectionResult(metadata = metadata, collectionId = null)

    if (result.isSuccess) {
        savingPostFavouriteResultObserver.emit(
            FavouriteEvent(postRemoteKey = postId, isFavourite = true),
        )
    } else {
        updateCollectionPost(postId, false, null)
        savingPostFavouriteResultObserver.emit(
            FavouriteEvent(postRemoteKey = postId, isFavourite = false),
        )
    }

    return result
}


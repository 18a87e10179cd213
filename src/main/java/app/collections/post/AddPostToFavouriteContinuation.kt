package app.collections.post

import com.yandex.rhythm.network.model.collections.AddPostToCollectionBody
import com.yandex.rhythm.network.model.collections.CollectionDto
import com.yandex.rhythm.post.PostMetadata
import kotlinx.coroutines.withContext
import savepost.ui.FavouriteEvents.FavouriteEvent

internal suspend fun CollectionPostsRepository.addPostToFavourite(metadata: PostMetadata): Result<CollectionDto> {
    val postId: String = metadata.postId

    // The post is marked favourite before the request. Any failure reverts the mark, so exactly
    // one result event is emitted either way.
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

/**
 * Adds the post to the collection with [collectionId], or to the default (favourites) collection
 * when it is null, and gives back that collection as the server returns it after the change.
 */
internal suspend fun CollectionPostsRepository.addPostToCollectionResult(
    metadata: PostMetadata,
    collectionId: CollectionId?,
): Result<CollectionDto> = withContext(dispatcher) {
    safeFlow {
        collectionsApi.addPostToCollection(
            AddPostToCollectionBody(postId = metadata.id, collectionId = collectionId),
        )
    }
        .mapCatching { response ->
            response.collections.first { if (collectionId == null) it.isDefaultCollection else it.id == collectionId }
        }
}

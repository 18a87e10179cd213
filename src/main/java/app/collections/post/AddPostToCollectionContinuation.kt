/*
 * Adds a post to an existing collection, or to the default collection when no id is given, through
 * the collections API, and returns the cached collection it landed in. A network failure is
 * reported, shown as a generic error toast and returned as a failure. On success the post is
 * linked in the local cache and observers are notified. Then the target collection is read back
 * from the cache, and a missing entry becomes a reported failure.
 */
package app.collections.post

import app.network.api.NetworkResult
import app.network.api.safeApiCall
import com.yandex.rhythm.R
import com.yandex.rhythm.network.api.error.UnhandledNetworkException
import com.yandex.rhythm.network.model.collections.AddPostToCollectionBody
import app.collection.CollectionEntity
import com.yandex.rhythm.post.PostMetadata

internal suspend fun CollectionPostsRepository.addPostToCollectionResult(
    metadata: PostMetadata,
    collectionId: String?,
): Result<CollectionEntity> {
    val postId = metadata.postId

    // Tracking runs before the request, so an attempt is recorded even when the call fails.
    tracker.trackAddingToCollection(metadata, collectionId)

    val body = AddPostToCollectionBody(postId = postId, collectionId = collectionId)

    return when (val result = safeApiCall { collectionsApi.addPostToCollection(body) }) {
        is NetworkResult.Failure -> {
            collectionErrorReporter.reportCollectionPostAdding(
                postId = postId,
                collectionId = collectionId,
                throwable = result.exception,
            )

            toastProvider.showToast(R.string.unknown_error)

            Result.failure(result.exception)
        }
        is NetworkResult.Success -> {
            val collections = result.result.collections

            // Uses the server's returned collections, so the local link matches what the server
            // reports.
            collectionsCacheHelper.forceLinkPostToCollectionLocally(collections, postId)

            // Only explicit targets notify the post observer; adds to the default collection skip
            // it.
            if (collectionId != null) {
                collectionPostObserver.emit(postId)
            }
            // Every collection id in the response is emitted, not just the target's.
            collectionsChangeObserver.emit(collections.map { it.id })

            // Without an explicit target the post goes to the default collection
            val possibleCollectionId =
                collectionId ?: collections.find { it.isDefaultCollection == true }?.id

            // Read after the local link above, so the cached entry reflects the added post.
            // Example: collectionId null and the response holds a default collection "d", so "d"
            // is looked up.
            val collection =
                possibleCollectionId?.let { collectionsCacheHelper.getCollection(it) }

            // Null when no id could be resolved or the cache has no entry; this path shows no
            // toast, and the message prints "null" for default adds.
            if (collection == null) {
                val exception =
                    UnhandledNetworkException(
                        "Error receiving collection with id = $collectionId",
                        requestInfo = result.requestInfo,
                        cause = NullPointerException(),
                    )

                collectionErrorReporter.reportCollectionPostAdding(
                    postId = postId,
                    collectionId = collectionId,
                    throwable = exception,
                )

                return Result.failure(exception)
            }

            Result.success(collection)
        }
    }
}

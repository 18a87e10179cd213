/*
 * Creates a collection and adds a post to it in one API call, then returns the new collection from
 * the cache. Failures are reported and returned without a toast. On success the post is marked
 * saved, the cached collections are replaced by the response and their ids are emitted. The new
 * collection is taken to be the first non-default one in the response.
 */
package app.collections.post

import app.network.api.NetworkResult
import app.network.api.safeApiCall
import com.yandex.rhythm.network.api.error.UnhandledNetworkException
import com.yandex.rhythm.network.model.collections.AddPostToNewCollectionBody
import app.collection.CollectionEntity
import com.yandex.rhythm.post.PostMetadata

internal suspend fun CollectionPostsRepository.addPostToNewCollectionResult(
    metadata: PostMetadata,
    collectionName: String,
    visible: Boolean,
): Result<CollectionEntity> {
    val postId = metadata.postId

    tracker.trackAddingToCollection(metadata, collectionName)

    val body = AddPostToNewCollectionBody(collectionName = collectionName, postId = postId, isPublic = visible)

    return when (val response = safeApiCall { collectionsApi.addPostToNewCollection(body) }) {
        is NetworkResult.Failure -> {
            collectionErrorReporter.reportCollectionPostAddingToNew(
                collectionName = collectionName,
                postId = postId,
                throwable = response.exception,
            )

            Result.failure(response.exception)
        }
        is NetworkResult.Success -> {
            val collections = response.result.collections

            // Unlike the favourite flow, the post is marked only after the server confirms.
            updateCollectionPost(postId, true, null)
            collectionsCacheHelper.replaceItemsByOwnerRemoteKey(collections)
            collectionsChangeObserver.emit(collections.map { it.id })

            // Example: a response of [default, "new"] selects "new"; with several non-default
            // entries, the first in list order wins.
            val collectionId = collections.find { !it.isDefaultCollection }?.id
            val collection = collectionId?.let { collectionsCacheHelper.getCollection(it) }

            // Reached when the response holds no non-default collection or the cache lacks it;
            // reported like a network failure.
            if (collection == null) {
                val exception = UnhandledNetworkException(
                    "Error receiving new created collection with name = $collectionName",
                    requestInfo = response.requestInfo,
                    cause = NullPointerException(),
                )

                collectionErrorReporter.reportCollectionPostAddingToNew(
                    collectionName = collectionName,
                    postId = postId,
                    throwable = exception,
                )
                return Result.failure(exception)
            }
            return Result.success(collection)
        }
    }
}

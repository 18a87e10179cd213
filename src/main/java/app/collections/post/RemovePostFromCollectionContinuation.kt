/*
 * Removes a post from a collection optimistically. It first records the click, then marks the post
 * as removed locally, and only then calls the API. On success the cached collections are replaced
 * and their ids broadcast. On failure the error is reported, the post is marked back in the
 * collection, a restore message is shown, and false is returned.
 */
package app.collections.post

import app.feed.mapping.getCollectionId
import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.call.reportError
import app.post2.UserAction
import com.yandex.rhythm.post.PostMetadata

internal suspend fun CollectionPostsRepository.removePostFromCollection(metadata: PostMetadata, collectionId: String): Boolean {
    val postId = metadata.postId
    // The post id is passed as both productId and postId.
    tracker.actionsSaver.saveAction(
        type = UserAction.UserActionType.POST_DELETE_FAVOURITE_CLICK,
        productId = postId,
        postId = postId,
        djRequestId = metadata.djRequestId,
        businessId = metadata.businessId,
        collectionId = metadata.getCollectionId()
    )
    // The local state changes before the request, so the failure branch must undo it with true and
    // the same ids.
    updateCollectionPost(postId, false, collectionId)
    val invoke = safeApiCall { collectionsApi.removePostFromCollection(metadata.postId, collectionId) }
    when (invoke) {
        is NetworkResult.Success -> {
            collectionsCacheHelper.replaceItemsByOwnerRemoteKey(invoke.result.collections)
            collectionsChangeObserver.emit(invoke.result.collections.map { it.id })
            return true
        }
        is NetworkResult.Failure -> {
            collectionErrorReporter.reporter.reportError(
                sourcePrefix = "collection_post_removing",
                service = "collection",
                exception = invoke.exception,
                additionalFields = mapOf(
                    "collection_id" to collectionId,
                    "post_id" to postId
                )
            )
            // Restore the post in the collection after the failed request
            updateCollectionPost(postId, true, collectionId)
            // String resource of the failure message
            toastProvider.showRestoreActionResult(2132018676)
            return false
        }
    }
}

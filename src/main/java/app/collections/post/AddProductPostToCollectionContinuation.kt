/*
 * Adds a product post to a collection by turning the media items into post media items and sending
 * them, with the post and collection ids, to the collections API. A failed conversion is logged
 * and returns false before any request is made. On success the returned collections replace the
 * cached ones, a filter selection for the returned post and its collection feeds is emitted, and
 * the changed collection ids are broadcast. An API failure is reported with both ids and yields
 * false.
 */
package app.collections.post

import app.feed.FeedFilterStore
import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.call.reportError
import app.post2.FeedSource
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.network.model.collections.AddProductPostToCollectionBody

internal suspend fun CollectionPostsRepository.addProductPostToCollection(mediaItems: List<MediaItem>, postId: String, collectionId: String?): Boolean {
    val VideoHelper = creatingMediaItemHelper
    // onFailure only logs, and getOrNull turns any failure into null, which the check below turns
    // into an early false.
    val postMediaItems = VideoHelper.createPostMediaItems(mediaItems).onFailure { it: Throwable ->
        collectionErrorReporter.logError("collection", it)
    }.getOrNull()
    if (postMediaItems == null) {
        return false
    }

    val response2 = safeApiCall {
        collectionsApi.addProductPostToCollection(AddProductPostToCollectionBody(
            postId,
            postMediaItems,
            collectionId
        ))
    }
    val reg = when (response2) {
        is NetworkResult.Success -> {
            // A missing collections list is treated as empty, so no feed sources are built and an
            // empty id list is emitted.
            val collections = response2.result.collections ?: emptyList()
            val collectionIds = collections.map { it.id }
            collectionsCacheHelper.replaceItemsByOwnerRemoteKey(collections)
            // The filter selection uses the post id returned by the server, not the postId
            // argument.
            val id = response2.result.post.id
            val feedSourceListOf = collectionIds.map { FeedSource.CollectionFeed(it) }
            postAddToTopObserver.filterFlow.emit(FeedFilterStore.FilterSelection(
                postId = id,
                feedSource = feedSourceListOf
            ))
            collectionsChangeObserver.emit(collectionIds)
            true
        }
        is NetworkResult.Failure -> {
            collectionErrorReporter.reporter.reportError(
                sourcePrefix = "collection_product_post_adding",
                service = "collection",
                exception = response2.exception,
                additionalFields = mapOf(
                    "collection_id" to collectionId.toString(),
                    "post_id" to postId
                )
            )
            false
        }
    }

    return reg
}

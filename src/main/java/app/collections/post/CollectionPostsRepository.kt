/*
 * Carries out a user's post actions (adding to a collection or to the top list, marking as
 * favourite, parsing a product link into a post) against the collections API and keeps the local
 * database in step. The top-list and favourite actions first write the expected outcome to local
 * tables and notify observers, so the UI reacts at once. They then send the request and, depending
 * on its Result, clear pending rows or undo the local change. All row changes that show a post in
 * or out of a collection go through updateCollectionPost, which picks the table by whether a
 * collection id is known.
 */
package app.collections.post

import app.collection3.CollectionErrorReporter
import app.collections.dao.DatabaseProvider
import com.yandex.rhythm.collections.post.product.create.ParsedProductPost
import app.feed.FeedFilterStore
import app.feed.mapping.getCollectionId
import app.feed.PostMapper
import app.network.api.CollectionsApi
import app.network.api.NetworkResult
import app.network.api.getOrThrow
import app.network.api.safeApiCall
import app.tracker.useractions.PostActionsReporter
import collections.data.CollectionsCacheHelper
import collections.data.CollectionsEventBus
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.network.api.error.UnhandledNetworkException
import com.yandex.rhythm.post.PostMetadata
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.yandex.rhythm.core.media.MediaInfo
import com.yandex.rhythm.core.media.MediaItem
import app.media.MediaType
import com.yandex.rhythm.network.model.collections.AddPostToCollectionBody
import com.yandex.rhythm.network.model.collections.ParseProductAsPostBody
import media.post.CreatingMediaItemHelper
import savepost.ui.SavingPostFavouriteResultObserver

/**
 * The three public post actions switch to dispatcher with withContext, so their database and
 * network work runs there rather than on the caller's context.
 */
class CollectionPostsRepository internal constructor(
    internal val collectionsApi: CollectionsApi,
    internal val databaseProvider: DatabaseProvider,
    internal val collectionPostObserver: CollectionPostObserver,
    internal val toastProvider: ToastProvider,
    internal val tracker: PostActionsReporter,
    internal val savingPostFavouriteResultObserver: SavingPostFavouriteResultObserver,
    internal val collectionsCacheHelper: CollectionsCacheHelper,
    internal val collectionsChangeObserver: CollectionsEventBus,
    internal val collectionErrorReporter: CollectionErrorReporter,
    internal val creatingMediaItemHelper: CreatingMediaItemHelper,
    internal val postAddToTopObserver: FeedFilterStore,
    internal val feedDtoDomainEntityMapper: PostMapper,
    internal val collectionPostsDeleteHelper: CollectionPostsDeleteHelper,
    internal val dispatcher: CoroutineDispatcher,
) {
    /**
     * Only sends the request; no local table or observer is touched, and a null collectionId is
     * passed to the server as is.
     */
    suspend fun addPostToCollection(metadata: PostMetadata, collectionId: CollectionId?): Result<Unit> =
        withContext(dispatcher) {
            // The response value is dropped by map so that only success or failure reaches the
            // caller.
            safeFlow {
                collectionsApi.addPostToCollection(
                    AddPostToCollectionBody(postId = metadata.id, collectionId = collectionId),
                )
            }
                .map { }
        }

    /**
     * Writes a pending row, updates the feed filter store and then sends the request; the pending
     * row is deleted only when the server accepts.
     */
    suspend fun addPostToTop(metadata: PostMetadata): Result<Unit> = withContext(dispatcher) {
        // The row id is a random Long, so two taps on the same post give two separate pending
        // rows.
        val addToTopEntity = AddToTopEntity.Online(
            id = Random.nextLong(),
            postId = metadata.id,
            subscriptionId = metadata.businessId,
        )

        // A positive return value from the insert is taken as a stored row; only then is the post
        // shown as added to its collection.
        databaseProvider.database.addToTopDao.addAddToTopEntity(addToTopEntity).also {
            if (it > 0) {
                updateCollectionPost(
                    postId = metadata.id,
                    isAdded = true,
                    collectionId = metadata.getCollectionId(),
                )
            }
        }

        // This is set whether or not the row was stored, before the server answers.
        postAddToTopObserver.setPostWasAdded(postId = metadata.id, isAdded = true)

        // If the request fails, the pending row stays in the table and the filter store keeps the
        // post marked as added.
        safeFlow {
            collectionsApi.addPostToTop(
                AddPostToTopRequestData(postId = metadata.id, subscriptionId = metadata.businessId),
            )
        }
            .onSuccess {
                // Only after the server accepts is the post flagged as removed from the feed
                // filter list.
                postAddToTopObserver.setPostRemovedFromListInFeedFilter(
                    postId = metadata.id,
                    true,
                )
                // The pending row is matched by the same entity object, random id included, that
                // was inserted above.
                databaseProvider.database.addToTopDao.deleteAddToTopById(addToTopEntity)
            }
            .map(ResponseWithoutResultData::result)
    }

    /**
     * Updates the local state first and reverts it if the request fails.
     */
    suspend fun setPostFavourite(
        metadata: PostMetadata,
        collectionId: CollectionId,
        isFavourite: Boolean,
    ): Result<Unit> = withContext(dispatcher) {

        // The local row stores the requested change; for isFavourite = true it holds isAdded =
        // true, isFavourite = false and isMarkedAsSaved = false.
        databaseProvider.database.favouritePostsDao.setPostState(
            favouritePost = FavouritePostEntity.create(
                postId = metadata.id,
                subscriptionId = metadata.businessId,
                isFavourite = !isFavourite,
                isAdded = isFavourite,
                collectionId = metadata.getCollectionId(),
            ),
            isMarkedAsSaved = !isFavourite,
        )

        // Shows the post in or out of its collection before the server answers.
        updateCollectionPost(
            postId = metadata.id,
            isAdded = isFavourite,
            collectionId = metadata.getCollectionId(),
        )

        // One of two endpoints is chosen by the requested state; removing sends only the post id.
        safeFlow {
            if (isFavourite) {
                collectionsApi.addPostToFavourite(
                    AddPostToFavouriteRequestData(
                        postId = metadata.id,
                        subscriptionId = metadata.businessId,
                    ),
                )
            } else {
                collectionsApi.removePostFromFavourite(
                    RemovePostFromFavouriteRequestData(
                        postId = metadata.id,
                    ),
                )
            }
        }
            .onSuccess {
                // The tracked event follows the requested direction, so removing a favourite is
                // logged as a removal event.
                val event = if (isFavourite) PostEvent.AddPostToFavouriteEvent else PostEvent.RemovedPostFromFavouriteEvent
                tracker.trackPostEvent(
                    type = event.actionType,
                    post = metadata,
                    position = metadata.position,
                )

                // Runs only after the server accepts, with the same inverted flag that was written
                // before the request.
                databaseProvider.database.favouritePostsDao.removeFavouritePost(
                    isFavourite = !isFavourite,
                    stubId = metadata.id,
                    collectionId = collectionId,
                )
            }
            .map(ResponseWithoutResultData::result)
            .onFailure {
                // Undoes the optimistic update by applying the opposite isAdded, and emits the
                // post id again so observers read the restored state.
                updateCollectionPost(
                    postId = metadata.id,
                    isAdded = !isFavourite,
                    collectionId = metadata.getCollectionId(),
                )
                // Lets the screen that started the save show the failure for this post and
                // collection.
                savingPostFavouriteResultObserver.emitError(
                    postId = metadata.id,
                    collectionId = collectionId,
                    isFavourite = isFavourite,
                )
            }
    }

    /**
     * A null collection id means the post belongs to no named collection, so the post's own
     * favourite mark (the feed store's flag) is set instead of the per-collection table.
     */
    internal suspend fun updateCollectionPost(postId: String, isAdded: Boolean, collectionId: String?) {
        if (collectionId == null) {
            // isAdded = true records the post id as added, false as removed.
            databaseProvider.database.postIdsDao.addRemovePostId(postId, isAdded)
        } else {
            // isAdded = true restores the post by deleting its deleted-post row; false inserts
            // one.
            collectionPostsDeleteHelper.addRestorePostToCollection(isAdded, postId, collectionId)
        }

        // Emitted after the write so that observers reading the database see the new state.
        collectionPostObserver.emit(postId)
    }

    /**
     * Returns the parsed post or throws; every failure is reported with the url before it is
     * thrown.
     */
    suspend fun parseProductUrl(url: String): ParsedProductPost {
        // A network failure keeps its exception, and a failure while mapping a successful response
        // becomes a Failure as well.
        val result: NetworkResult<ParsedProductPost> =
            when (val response = safeApiCall { collectionsApi.parseProductAsPost(ParseProductAsPostBody(url)) }) {
                is NetworkResult.Success -> try {
                    // Content blocks are mapped to domain items, and only blocks that carry an
                    // image become uploaded media items with their width and height.
                    with(response.result.post) {
                        NetworkResult.Success(
                            ParsedProductPost(
                                id = id,
                                description = text,
                                // Only image blocks become attachments; a product without images is rejected
                                items = requireNotNull(
                                    feedDtoDomainEntityMapper.mapContent(
                                        postId = id,
                                        content = content
                                    )
                                        .asSequence()
                                        .mapNotNull { block ->
                                            block.item.image?.let { image ->
                                                MediaItem.Uploaded(
                                                    MediaInfo(block.item.id, image.url, image.width, image.height, MediaType.IMAGE, null)
                                                )
                                            }
                                        }
                                        .toList()
                                        .takeIf { it.isNotEmpty() }
                                )
                            ),
                            response.requestInfo
                        )
                    }
                } catch (exception: Exception) {
                    // This also catches the IllegalArgumentException from requireNotNull when a
                    // product has no image blocks, and wraps it with the request info.
                    NetworkResult.Failure(
                        UnhandledNetworkException(
                            message = "Unexpected exception during data transforming ${exception.message}",
                            requestInfo = response.requestInfo,
                            cause = exception
                        )
                    )
                }
                is NetworkResult.Failure -> NetworkResult.Failure(response.exception)
            }
        // Both server and mapping failures are reported here, before anything is thrown.
        if (result is NetworkResult.Failure) {
            collectionErrorReporter.reportParsingProductUrlError(
                exception = result.exception,
                url = url
            )
        }
        // A Failure makes this throw, so the caller receives either a post or an exception.
        return result.getOrThrow().getOrThrow()
    }
}

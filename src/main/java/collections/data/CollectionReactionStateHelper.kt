/*
 * Supplies the collection-specific reaction hooks to ReactionProcessor. Reactions are stored in
 * the in-memory entries map when the collection is there, and in the database otherwise. Like
 * state is read back through the cache helper. mergeReactionStates overlays pending transitions
 * onto entities from the cache before callers see them. updateReactionState sends the new state to
 * the server. The entries lock is shared with CollectionLoader.
 */
package collections.data

import account.LoginActionHelper
import app.collection.CollectionEntity
import app.collections.dao.DatabaseProvider
import app.collection3.CollectionErrorReporter
import app.feed.FeedStatus
import app.metrica.MetricaReporter
import app.network.api.CollectionsApi
import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.mapper.toApiValue
import app.reaction.ReactionProcessor
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.network.model.reaction.ReactionDto
import kotlinx.coroutines.CoroutineDispatcher

class CollectionReactionStateHelper(
    private val collectionsApi: CollectionsApi,
    val errorReporter: CollectionErrorReporter,
    private val collectionsCacheHelper: CollectionsCacheHelper,
    databaseProvider: DatabaseProvider,
    reactionStateObserver: CollectionEventEmitter,
    reporter: MetricaReporter,
    toastProvider: ToastProvider,
    loginActionHelper: LoginActionHelper,
    dispatcher: CoroutineDispatcher,
): ReactionProcessor(
    databaseProvider,
    reactionStateObserver,
    reporter,
    toastProvider,
    loginActionHelper,
    dispatcher,
) {

    /**
     * value is a delta added to likesCount, so likesCount 10 with value 1 becomes 11 and isLiked
     * is set from reactionState.
     */
    override fun applyState(itemId: String, reactionState: FeedStatus, value: Int) {
        val isLiked = reactionState == FeedStatus.LIKE
        with(collectionsCacheHelper.otherCollectionsCacheHelper) {
            synchronized(entries) {
                val savedCollection = entries[itemId]
                if (savedCollection != null) {
                    entries[itemId] = savedCollection.copy(isLiked = isLiked, likesCount = savedCollection.likesCount + value)
                    // Returning inside synchronized releases the lock and skips the database
                    // write, so a collection is updated in exactly one store.
                    return
                }
            }
        }

        val database = collectionsCacheHelper.databaseProvider.database
        // A collection that is not in memory is written through InsertCollectionTask in a
        // transaction, using the same flag and delta.
        database.runInTransaction(InsertCollectionTask(database, itemId, isLiked, value))
    }

    override fun getState(itemId: String): FeedStatus {
        val collection = collectionsCacheHelper.getCollection(itemId)
        // A missing collection, or one that is not liked, reads as NONE.
        return if (collection != null && collection.isLiked) FeedStatus.LIKE else FeedStatus.NONE
    }

    /**
     * The pendingTransitions lock is held for the whole mapping, so each item sees one consistent
     * set of transitions. Items with no pending transition are returned unchanged. Otherwise
     * isLiked takes the target state, and likesCount is shifted by the compareStates difference
     * between the target and the current state.
     */
    fun mergeReactionStates(collections: List<CollectionEntity>): List<CollectionEntity> {
        synchronized(pendingTransitions) {
            return collections.map {
                pendingTransitions[it.collectionId]?.let { pendingTransition ->
                    val likesChanged = compareStates(pendingTransition.targetState, if (it.isLiked) FeedStatus.LIKE else FeedStatus.NONE)
                    it.copy(
                        isLiked = pendingTransition.targetState == FeedStatus.LIKE,
                        likesCount = it.likesCount + likesChanged,
                    )
                } ?: it
            }
        }
    }

    suspend fun updateReactionState(itemId: String, reactionState: FeedStatus): NetworkResult<Unit> {
        // Errors come back as a NetworkResult for the caller to handle, not as a Result.
        return safeApiCall {
            collectionsApi.reaction(
                itemId,
                ReactionDto(reactionState.toApiValue())
            )
        }
    }
}

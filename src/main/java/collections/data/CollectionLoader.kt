/*
 * Loads one collection, from the cache unless the caller forces the network, and otherwise from
 * the collections API. A network result is turned into an entity by the cache helper and then
 * stored. Persistent collections go to the database and are dropped from the shared in-memory
 * entries map. Other collections go into that map. Each network load ends by emitting an update
 * with the collection id and language. Cache hits instead pass through likesHelper so that pending
 * reaction changes are shown.
 */
package collections.data

import app.collection.CollectionEntity
import app.collection3.CollectionErrorReporter
import app.collections.utils.isPersistent
import app.network.api.CollectionsApi
import app.network.api.NetworkResult
import app.network.api.map
import app.network.api.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Класс риализует загрузку коллекции
 * */
class CollectionLoader(
    private val dispatcher: CoroutineDispatcher,
    private val collectionsApi: CollectionsApi,
    private val cacheHelper: CollectionsCacheHelper,
    private val collectionErrorReporter: CollectionErrorReporter,
    private val likesHelper: CollectionReactionStateHelper,
    private val collectionLoadObserver: CollectionsUpdates
) {
    /**
     * Метод загружает коллекцию с сети, кэш и производит обновление коллекции
     * */
    @JvmName("loadCollectionFromNetwork")
    suspend fun loadFromNetwork(
        collectionId: String,
        language: String,
    ): Result<CollectionEntity> {
        val response = safeApiCall {
            // Only the first collection in the response is used, and first() throws if that list
            // is empty.
            collectionsApi.getCollection(collectionId).map { collectionResponse ->
                collectionResponse.collections.first()
            }
        }

        val collection = when (response) {
            is NetworkResult.Success -> response.result
            is NetworkResult.Failure -> {
                // The failure is reported and then returned from the whole function, so nothing is
                // cached and no update is emitted.
                collectionErrorReporter.reportCollectionLoadError(collectionId, response.exception)
                return Result.failure(response.exception)
            }
        }.run { cacheHelper.toCollection(this) }

        // applyState checks the in-memory entries before the database, so a stale entry left here
        // would take reaction updates meant for the saved row.
        if (collection.isPersistent) {
            with(cacheHelper.otherCollectionsCacheHelper) {
                // Locks on the same entries object as CollectionReactionStateHelper.applyState, so
                // the two never edit the map at once.
                synchronized(entries) {
                    entries.remove(collection.collectionId)
                }
            }
            val database = cacheHelper.databaseProvider.database
            database.runInTransaction(SaveCollectionTask<Unit>(database, collection))
        } else {
            with(cacheHelper.otherCollectionsCacheHelper) {
                synchronized(entries) {
                    entries[collection.collectionId] = collection
                }
            }
        }
        // The update is emitted only after storage has finished, so observers that re-read the
        // cache see the new collection.
        collectionLoadObserver.mutableUpdates.emit(
            CollectionsUpdates.CollectionsUpdate(listOf(collection.collectionId), language)
        )
        return Result.success(collection)
    }

    @JvmName("load")
    suspend fun load(
        collectionId: String,
        language: String,
        forceNetwork: Boolean,
    ): Result<CollectionEntity> {
        // The cache lookup and any network fallback both run on the injected dispatcher.
        return withContext(dispatcher) {
            val collection = if (!forceNetwork) {
                // Only cached entities are merged with pending reactions; a network result is
                // returned without that merge.
                cacheHelper.getCollection(collectionId)?.run { likesHelper.mergeReactionStates(listOf(this)).first() }
            } else null

            // A cache miss, or forceNetwork set to true, falls through to loadFromNetwork.
            collection?.let { Result.success(it) } ?: loadFromNetwork(collectionId, language)
        }
    }
}

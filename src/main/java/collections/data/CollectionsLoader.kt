/*
 * Refreshes the signed-in business user's collections from the server into the local database and
 * announces which collection ids were loaded. preload skips the request when the last successful
 * load is under an hour old, then calls refreshCollections and reports failures.
 * refreshCollections stores the load time, updates the cache helper, replaces the database
 * contents in one transaction and emits the ids with the caller's source tag. runCollectionCall
 * optionally refreshes and then always reads the collections back from the database, merged with
 * reaction states.
 */
package collections.data

import app.account.AccountManagerImpl
import app.auth.isBusinessLoggedIn
import app.network.api.CollectionsApi
import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.call.reportSimpleError
import app.prefs.AppPrefs
import com.yandex.rhythm.network.model.collections.CollectionsResponse
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatchers
import kotlinx.coroutines.withContext
import app.collection3.CollectionErrorReporter
import app.collection.CollectionEntity

class CollectionsLoader(
    private val dispatcher: CoroutineDispatchers,
    internal val collectionsApi: CollectionsApi,
    internal val cacheHelper: CollectionsCacheHelper,
    private val preferences: AppPrefs,
    private val accountManager: AccountManagerImpl,
    private val collectionErrorReporter: CollectionErrorReporter,
    private val reactionStateHelper: CollectionReactionStateHelper,
    private val collectionsLoadObserver: CollectionsUpdates
) {

    suspend fun preload() {
        // Without a business login nothing is requested and nothing is reported.
        if (!accountManager.isBusinessLoggedIn()) {
            return
        }

        // A missing key reads as 0, so a first run always loads. Example: a load 30 minutes ago is
        // newer than now minus one hour, so preload returns.
        val lastLoadTime = preferences.prefs.getLong(LAST_COLLECTIONS_LOADED_TIME_MS, 0L)
        if (lastLoadTime > System.currentTimeMillis() - LOAD_FRESHNESS_INTERVAL_MS) {
            return
        }

        val res = withContext(dispatcher) { refreshCollections(source = "preload") }
        // Only Failure results are reported; any other non-success outcome passes silently.
        if (res is NetworkResult.Failure) {
            collectionErrorReporter.reporter.reportSimpleError(
                "collections_preload",
                "collection",
                res.exception
            )
        }
    }

    suspend fun refreshCollections(source: String): NetworkResult<CollectionsResponse> {
        val result = safeApiCall {
            collectionsApi.getCollections()
        }
        if (result !is NetworkResult.Success) {
            return result
        }
        // The timestamp is written before the cache update, so an exception later in this method
        // still makes preload treat the data as fresh.
        preferences.prefs.edit().putLong(LAST_COLLECTIONS_LOADED_TIME_MS, System.currentTimeMillis()).apply()
        val collections = result.result.collections
        // items is a reversed view of the response list, used for the count update and the
        // database write; the emitted ids keep server order.
        val items = collections.asReversed()
        cacheHelper.updateSavedPostsCount(items)
        // Ids just loaded are removed from the other-collections cache map so it does not keep
        // entries for them.
        cacheHelper.otherCollectionsCacheHelper.entries.keys.removeAll(collections.map { it.id }.toSet())
        val database = cacheHelper.databaseProvider.database
        database.runInTransaction(ClearAndInsertTask(database, cacheHelper, items))
        // An empty response still clears the database table but emits no update.
        if (collections.isEmpty()) {
            return result
        }

        collectionsLoadObserver.mutableUpdates.emit(CollectionsUpdates.CollectionsUpdate(collections.map { it.id }, source))
        return result
    }

    /**
     * When forceRefresh is false nothing is requested and the cached collections are returned;
     * exceptions, unlike failed results, become Result.failure.
     */
    @JvmName("runCollectionCall")
    suspend fun runCollectionCall(forceRefresh: Boolean, source: String): Result<List<CollectionEntity>> {
        return withContext(dispatcher) {
            runCatching {
                if (forceRefresh) {
                    refreshCollections(source)
                }
                // The database is read after any refresh, so a successful forced refresh is
                // visible in the returned list.
                reactionStateHelper.mergeReactionStates(cacheHelper.databaseProvider.database.collectionDao().getAllCollections())
            }
        }
    }

    private companion object {
        const val LAST_COLLECTIONS_LOADED_TIME_MS = "last_collections_loaded_time_ms"

        // One hour.
        const val LOAD_FRESHNESS_INTERVAL_MS = 3_600_000L
    }
}

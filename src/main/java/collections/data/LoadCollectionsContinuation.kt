/*
 * Returns the cached collections with reaction states attached. It calls the network first when
 * forced, when the last load is over an hour old, or when the cache is empty.
 */
package collections.data

import app.network.api.NetworkResult
import app.collection.CollectionEntity

class LoadCollectionsContinuation(
    private val forceRefresh: Boolean,
    private val loader: CollectionsLoader,
    private val source: String,
) {
    suspend operator fun invoke(): Result<List<CollectionEntity>> {
        // Если коллекции были обновлены менее часа назад и кеш не пуст, то вернем кеш
        val preferencesTime = loader.preferences.lastCollectionLoadedTimeMs
        // For example, a load 30 minutes ago serves the cache unless it is empty; a load 61
        // minutes ago goes to the network.
        if (!forceRefresh && preferencesTime > System.currentTimeMillis() - COLLECTIONS_CACHE_EXPIRY){
            val collections = loader.cacheHelper.databaseProvider.db.collectionsDao().getAll()
                .takeIf { it.isNotEmpty() }
            if (collections != null) {
                return Result.success(loader.reactionStateHelper.withReactionStates(collections))
            }
        }

        // Иначе загружаем с сервера и отдаем коллекции из кеша, если он не пуст
        return when (val response = loader.loadFromNetwork(source)) {
            is NetworkResult.Success -> {
                // After a successful load the result is read back from the database, not from the
                // response; an empty table gives an empty list.
                val result = loader.cacheHelper.databaseProvider.db.collectionsDao().getAll()
                    .takeIf { it.isNotEmpty() }
                Result.success(
                    result?.let(loader.reactionStateHelper::withReactionStates) ?: emptyList()
                )
            }
            is NetworkResult.Failure -> {
                // A failure is reported under collections_load and returned as Result.failure,
                // with no fallback to the cache.
                loader.errorReporter.reportFailure(response.exception, ERROR_METHOD_NAME)
                Result.failure(response.exception)
            }
        }
    }

    private companion object {
        const val ERROR_METHOD_NAME = "collections_load"
        /**
         * One hour in milliseconds.
         */
        const val COLLECTIONS_CACHE_EXPIRY = 3_600_000L
    }
}

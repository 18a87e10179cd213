/*
 * Sends a name and visibility change for one collection to the server. On success it writes the
 * returned collections to the database on the IO dispatcher and then publishes their ids on the
 * event bus. On failure it reports the error with the name and collection id attached. Both
 * outcomes end in getOrThrow.
 */
package collections.data

import app.network.api.CollectionsApi
import app.network.api.NetworkResult
import app.network.api.getOrThrow
import app.network.api.safeApiCall
import app.network.call.reportError
import com.yandex.rhythm.network.model.collections.UpdatedCollectionsResponse
import com.yandex.rhythm.network.model.profile.UpdateCollectionBody
import app.collection3.CollectionErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CollectionsUpdateHelper(
    private val collectionsApi: CollectionsApi,
    private val observer: CollectionsEventBus,
    private val collectionErrorReporter: CollectionErrorReporter,
    private val collectionsCacheHelper: CollectionsCacheHelper
) {

    @JvmName("updateCollection")
    suspend fun updateCollection(
        collectionId: String,
        name: String,
        isPublic: Boolean
    ): Result<UpdatedCollectionsResponse> {
        val updateResult = safeApiCall {
            val body = UpdateCollectionBody(name, isPublic)
            collectionsApi.updateCollection(collectionId, body)
        }
        if (updateResult is NetworkResult.Success) {
            val collections = updateResult.result.collections
            val database = collectionsCacheHelper.databaseProvider.database
            // Room refuses the main thread, where the collection form's model calls this.
            withContext(Dispatchers.IO) { database.runInTransaction(InsertCollectionsTask<Int>(database, collectionsCacheHelper, collections)) }
            // Ids are emitted only after the transaction finishes, so listeners that read the
            // database see the updated rows.
            observer.emit(collections.map { it.id })
        }
        if (updateResult is NetworkResult.Failure) {
            collectionErrorReporter.reporter.reportError(
                "collection_update",
                "collection",
                updateResult.exception,
                mapOf(
                    "name" to name,
                    "collection_id" to collectionId
                )
            )
        }

        // Reporting happens before this conversion, so a failure is logged whatever getOrThrow
        // then does with it.
        return updateResult.getOrThrow()
    }

}

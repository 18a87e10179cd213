/*
 * Deletes one collection on the server. On success it rewrites the cache from the returned
 * collections, emits their ids and returns true. On failure it reports the error with the
 * collection id and returns false.
 */
package collections.data

import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.call.reportError

class DeleteCollectionContinuation(
    private val helper: CollectionsDeleteHelper,
    private val collectionId: String,
) {
    suspend operator fun invoke(): Boolean =
        when (val response = safeApiCall { helper.collectionsApi.deleteCollection(collectionId) }) {
            is NetworkResult.Success -> {
                helper.cacheHelper.onCollectionDeleted(
                    collections = response.result.collections,
                    deletedCollectionId = collectionId,
                )
                // The emitted ids are the server's remaining collections, without the deleted one,
                // and the cache has already been updated by this point.
                helper.observer.emit(response.result.collections.map { it.id })
                true
            }

            is NetworkResult.Failure -> {
                helper.collectionErrorReporter.reporter.reportError(
                    sourcePrefix = "collection_delete",
                    service = "collection",
                    exception = response.exception,
                    additionalFields = mapOf("collection_id" to collectionId)
                )
                false
            }
        }
}

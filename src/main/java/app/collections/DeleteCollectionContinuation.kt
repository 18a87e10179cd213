/*
 * Deletes a collection via the model's delete helper, reports a deleted event only on success and
 * returns that Boolean.
 */
package app.collections

import collections.data.DeleteCollectionContinuation

internal suspend fun CollectionsModel.deleteCollectionContinuation(collectionId: String): Boolean {
    val isDeleted = DeleteCollectionContinuation(collectionsDeleteHelper, collectionId)()
    if (isDeleted) {
        reportEvent("deleted", emptyArray(), null)
    }
    return isDeleted
}

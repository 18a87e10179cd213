package app.collections

/**
 * Returns the repository result; the "deleted" event is sent only when deletion succeeded.
 */
internal suspend fun CollectionsModel.deleteCollectionContinuation(collectionId: String): Boolean {
    val isDeleted = collectionsRepository.deleteCollection(collectionId)
    if (isDeleted) {
        sendEventWithCallback("deleted", emptyArray(), null)
    }
    return isDeleted
}

/*
 * A shared flow of collection id lists, each tagged with a source name; writers emit through
 * mutableUpdates and readers collect updates.
 */
package collections.data

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Поток обновлений коллекций
 */
class CollectionsUpdates {

    internal val mutableUpdates = MutableSharedFlow<CollectionsUpdate>()
    val updates = mutableUpdates.asSharedFlow()

    data class CollectionsUpdate(
        val collectionsIds: List<String>,
        val sourceName: String
    )
}

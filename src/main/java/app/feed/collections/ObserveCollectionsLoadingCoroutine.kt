/*
 * Collects collection-load updates and reloads the current collection whenever an update lists its
 * id. The collect call suspends until the flow ends or the scope is cancelled.
 */
package app.feed.collections

import collections.data.CollectionsUpdates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveCollectionsLoadingCoroutine(
    private val model: CollectionsFeedModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.collectionsLoadObserver.updates.collect(
            CollectionsLoadingCollector(model)
        )
    }

    class CollectionsLoadingCollector(
        private val model: CollectionsFeedModel
    ) : FlowCollector<CollectionsUpdates.CollectionsUpdate> {
        override suspend fun emit(update: CollectionsUpdates.CollectionsUpdate) {
            val ids = update.collectionsIds
            // Updates that came from the collection screen itself are skipped
            if (update.sourceName != "collection") {
                // For example, an update from another source with ids [a, b] triggers
                // loadCollection(false) only when config.collectionId is a or b.
                val targetId = model.config.collectionId
                val contains = ids.contains(targetId)
                if (contains) {
                    model.loadCollection(false)
                }
            }
        }
    }
}

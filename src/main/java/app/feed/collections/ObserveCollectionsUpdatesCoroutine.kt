/*
 * Collects lists of changed collection ids from the change observer's read-only flow and reloads
 * the model's collection with false when its id is among them. Unlike the loading observer, it
 * filters out no source.
 */
package app.feed.collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveCollectionsUpdatesCoroutine(
    private val model: CollectionsFeedModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.collectionsChangeObserver.readOnlyFlow.collect(
            CollectionsUpdatesCollector(model)
        )
    }

    class CollectionsUpdatesCollector(
        private val model: CollectionsFeedModel
    ) : FlowCollector<List<String>> {
        override suspend fun emit(ids: List<String>) {
            val targetId = model.config.collectionId
            val contains = ids.contains(targetId)
            if (contains) {
                model.loadCollection(false)
            }
        }
    }
}

/*
 * Listens to reaction-state changes, each a single collection id, and reloads the model's
 * collection with false only when that id equals the configured collectionId. Changes for other
 * ids are ignored.
 */
package app.feed.collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveReactionChangesCoroutine(
    private val model: CollectionsFeedModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.collectionReactionStateObserver.changes.collect(
            ReactionChangesCollector(model)
        )
    }

    class ReactionChangesCollector(
        private val model: CollectionsFeedModel
    ) : FlowCollector<String> {
        override suspend fun emit(updatedId: String) {
            val currentId = model.config.collectionId
            if (currentId == updatedId) {
                model.loadCollection(false)
            }
        }
    }
}

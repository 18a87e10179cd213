package collections.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts deleting the collection on the helper's dispatcher and returns at once; the lists learn
 * of the change through [CollectionsDeleteHelper.observer].
 */
fun CollectionsDeleteHelper.deleteCollection(collectionId: String) {
    CoroutineScope(dispatcher).launch { DeleteCollectionContinuation(this@deleteCollection, collectionId)() }
}

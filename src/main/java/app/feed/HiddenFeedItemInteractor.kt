package app.feed

import app.collections.dao.DatabaseProvider
import app.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope

class HiddenFeedItemInteractor(
        val hiddenFeedItemObserver: SearchStateHolder,
        val databaseProvider: DatabaseProvider,
        dispatcher: CoroutineDispatchers
) {

    /**
     * Scope has no lifecycle owner and is never cancelled here.
     */
    val feedItemScope = CoroutineScope(dispatcher)

    /** The ids among these that the user has hidden from the feed. */
    fun queryPostsByIds(ids: List<String>): List<String> =
        databaseProvider.database.feedDao().loadHiddenIds(ids)
}

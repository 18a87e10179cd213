package app.feed

import app.post2.HiddenFeedItemEntity
import kotlinx.coroutines.launch

/**
 * Hides a feed item in a coroutine on the interactor's scope: the id is stored first, then
 * emitted.
 */
fun HiddenFeedItemInteractor.hideFeedItem(id: String) {
    feedItemScope.launch {
        databaseProvider.database.feedDao().insertHiddenItems(listOf(HiddenFeedItemEntity(id)))
        hiddenFeedItemObserver.state.emit(id)
    }
}

/*
 * Turns two observed state streams into BusinessesChanged events on one shared flow: the first
 * emits lists of ids, the second single ids. Collection starts in init on its own IO-dispatched
 * scope.
 */
package app.businesses

import app.feed.FeedStateHolder
import app.feed.PostStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BusinessesUpdatesSource(
    val businessLoadedObserver: FeedStateHolder,
    val subscriptionsObserver: PostStateHolder
) {
    /**
     * No replay: events emitted while nothing collects updates are dropped.
     */
    val mutableUpdates = MutableSharedFlow<RepositoryContract>()
    val updates = mutableUpdates

    init {
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            businessLoadedObserver.stateView.collect {
                mutableUpdates.emit(
                    @Suppress("UNCHECKED_CAST")
                    BusinessesChanged(it as List<String>)
                )
            }
        }

        coroutineScope.launch {
            subscriptionsObserver.stateView.collect {
                mutableUpdates.emit(BusinessesChanged(listOf(it as String)))
            }
        }
    }
}

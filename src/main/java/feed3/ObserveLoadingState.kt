package feed3

import kotlinx.coroutines.awaitCancellation

/**
 * While the view's scope lives, changes of the feed adapter's items refresh the visible items
 * (see [FeedViewController.FeedAdapterObserver]).
 */
class ObserveLoadingState(
    private val view: FeedViewController,
) {
    suspend fun run() {
        val adapter = view.feedRecycler.adapter ?: return
        val observer = view.FeedAdapterObserver()
        adapter.registerAdapterDataObserver(observer)
        try {
            awaitCancellation()
        } finally {
            adapter.unregisterAdapterDataObserver(observer)
        }
    }
}

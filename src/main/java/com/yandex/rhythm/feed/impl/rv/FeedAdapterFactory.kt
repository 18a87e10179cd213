/*
 * Builds the asynchronous diffing adapter for a feed. Feed-specific delegates are joined with the
 * shared ones and keyed by the span size each one reports for the feed type, and the adapter is
 * wired to the fragment's insert callback and the view's coroutine scope.
 */
package com.yandex.rhythm.feed.impl.rv

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.RecyclerViewAdapterWithDelegates as DelegateManagerImpl
import feed.items.FeedItem
import fragment.FeedFragmentItemsInsertCallback

internal class FeedAdapterFactory(
    private val commonDelegates: ArrayList<FeedItemDelegate<*, *>>,
    private val feedFragmentItemsInsertCallback: FeedFragmentItemsInsertCallback,
    private val viewScope: LifecycleCoroutineScope
) {

    /**
     * Each call makes a new adapter that starts with an empty item list. Inserted ranges are
     * passed on as start and count to the fragment callback.
     */
    fun createAdapter(
        adapterFeedType: AdapterFeedType,
        delegates: List<FeedItemDelegate<*, *>>
    ): AsyncDiffUtilAdapter<FeedItem> =
        AsyncDiffUtilAdapter(
            delegate = createDelegatesManger(adapterFeedType, delegates + commonDelegates, emptyList()),
            viewScope = viewScope,
            insertedItemsListener = { start, count -> feedFragmentItemsInsertCallback.onItemsInserted(start, count) },
            diffUtilCallback = { oldItems, newItems -> FeedDiffCallback(oldItems, newItems) }
        ).apply {
            // PREVENT means RecyclerView does not restore saved layout state through this adapter.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        }

    /**
     * associateBy keeps the last delegate for a repeated span size. Common delegates come after
     * the feed-specific ones, so a common delegate replaces a feed-specific one with the same span
     * size.
     */
    private fun createDelegatesManger(
        adapterFeedType: AdapterFeedType,
        delegates: List<FeedItemDelegate<*, *>>,
        items: List<FeedItem>
    ) =
        DelegateManagerImpl(
            delegates.associateBy { delegate -> delegate.getSpanSize(adapterFeedType) },
            items
        )

}

/*
 * Turns each paged-data result into a list for the feed adapter. It adds a trailing loading item
 * while more results can come and cancels the collecting scope when loading fails.
 */
package com.yandex.mobile.ads.impl

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class PagedDataEmitter(
    private val feedAdapter: FeedAdapterInternal,
    private val scope: CoroutineScope,
) : FlowCollector<PagedDataResult> {

    override suspend fun emit(value: PagedDataResult) {
        when (value.state) {
            is AdLoadResult.Failed -> {
                feedAdapter.submitList(value.items)
                // On failure the items are shown without the loading item. The scope is then
                // cancelled with the error's display message, which stops further collection.
                scope.cancel(
                    cause = CancellationException(
                        value.state.adFetchRequestError.displayMessage,
                        null
                    )
                )
            }
            is AdLoadResult.Ready -> feedAdapter.submitList(value.items + FeedLoadingItem)
            is AdLoadResult.Pending -> feedAdapter.submitList(value.items)
            is AdLoadResult.Empty -> {
                // Example: Empty with no items submits an empty list, while Empty with [a, b]
                // submits [a, b, FeedLoadingItem].
                if (value.items.isEmpty()) {
                    feedAdapter.submitList(value.items)
                } else {
                    feedAdapter.submitList(value.items + FeedLoadingItem)
                }
            }
        }
    }
}

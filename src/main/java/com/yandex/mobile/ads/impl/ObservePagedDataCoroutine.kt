package com.yandex.mobile.ads.impl

import kotlinx.coroutines.CoroutineScope

/**
 * Sends every page result from the adapter's paged data source to a PagedDataEmitter bound to this
 * scope. It suspends until the flow ends or the emitter cancels the scope on failure.
 */
internal suspend fun CoroutineScope.observePagedData(feedAdapterRebinder: FeedAdapterInternal) {
    feedAdapterRebinder.pagedDataSource.flow()
        .collect(
            PagedDataEmitter(
                feedAdapter = feedAdapterRebinder,
                scope = this
            )
        )
}

/*
 * Keeps a growing list of feed items in a state flow and appends newly loaded items on request.
 * tryLoadNewFeedItem first checks available memory, then loadNewFeedItem passes the current list
 * to the load source, preloads the returned data and appends it to the flow. Load failures and low
 * memory are returned as error results and leave the list unchanged.
 */
package com.yandex.mobile.ads.impl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class FeedItemsRepository(
    private val adRequestData: AdRequestData,
    private val loadDataSource: LoadDataSource,
    private val preloadDataSource: PreloadDataSource,
    private val loadEnoughMemoryValidator: LoadEnoughMemoryValidator,
) {
    private val feedItemsState = MutableStateFlow(emptyList<FeedItem>())

    /**
     * The same mutable flow is exposed, so collectors see every append and outside code can also
     * replace the list.
     */
    val feedItems: MutableStateFlow<List<FeedItem>> = feedItemsState

    suspend fun tryLoadNewFeedItem(): FeedItemResult {
        if (loadEnoughMemoryValidator.isEnoughMemory()) {
            return loadNewFeedItem()
        }
        return FeedItemResult.Error(
            FeedItemErrors.notEnoughMemory()
        )
    }

    private suspend fun loadNewFeedItem(): FeedItemResult {
        return when (val res = loadDataSource.load(adRequestData, feedItems.value)) {
            is LoadResult.Success -> {
                val preloadedFeed = preloadDataSource.preload(res.data)
                feedItemsState.update {
                    feedItemsState.value + preloadedFeed
                }
                FeedItemResult.Success(preloadedFeed)
            }
            is LoadResult.Error -> FeedItemResult.Error(res.error)
        }
    }
}

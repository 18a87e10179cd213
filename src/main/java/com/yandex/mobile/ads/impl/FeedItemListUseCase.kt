package com.yandex.mobile.ads.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the feed's view model asks its items' loading for. */
internal sealed class FeedInputEvent {
    object LoadNextItem : FeedInputEvent()
}

/** The feed's items and how their last load ended. */
internal data class FeedState(val items: List<FeedItem>, val loadResult: AdLoadResult)

/**
 * Keeps the feed's state: each [FeedInputEvent.LoadNextItem] loads one more item through the
 * repository; a failure keeps the items loaded so far.
 */
internal class FeedItemListUseCase(
    private val feedItemsRepository: FeedItemsRepository,
    feedInputEventFlow: SharedFlow<FeedInputEvent>,
    coroutineScope: CoroutineScope,
) {
    private val feedState = MutableStateFlow(FeedState(emptyList(), AdLoadResult.Empty))

    init {
        coroutineScope.launch {
            feedInputEventFlow.collect { event ->
                when (event) {
                    FeedInputEvent.LoadNextItem -> loadNextItem()
                }
            }
        }
    }

    fun getFeedState(): StateFlow<FeedState> = feedState

    private suspend fun loadNextItem() {
        feedState.update { it.copy(loadResult = AdLoadResult.Pending) }
        val loadResult = when (val result = feedItemsRepository.tryLoadNewFeedItem()) {
            is FeedItemResult.Success -> AdLoadResult.Ready
            is FeedItemResult.Error -> AdLoadResult.Failed(result.error)
        }
        feedState.value = FeedState(feedItemsRepository.feedItems.value, loadResult)
    }
}

/** Hands out the div contexts that the feed's items are rendered in. */
internal class DivContextProvider

/** Builds the feed items' div views ahead of showing them. */
internal class DivViewPreloader

/** Creates the load controller of each feed item. */
internal class FeedItemLoadControllerCreator

internal typealias FeedAdLoadListenerAdapter = FeedAdLoadCallback

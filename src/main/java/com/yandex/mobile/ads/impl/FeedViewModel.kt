/*
 * Holds the state of an ad feed and turns visibility of feed items into requests to load more
 * items. The feed state comes from the use case, and a coroutine started at construction watches
 * it and reports loads or failures to the listener. preloadIndex holds the item index whose
 * appearance triggers the next LoadNextItem event, which is emitted on the shared input flow in
 * the injected scope.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

internal class FeedViewModel(
    appContext: Context,
    sdkEnvironmentModule: SdkEnvironmentModule,
    adRequestData: AdRequestData,
    divContextProvider: DivContextProvider,
    divViewPreloader: DivViewPreloader,
    adConfiguration: AdRequestConfiguration,
    feedInputEventFlow: MutableSharedFlow<FeedInputEvent>,
    feedItemLoadControllerCreator: FeedItemLoadControllerCreator,
    feedItemLoadDataSource: LoadDataSource,
    feedItemPreloadDataSource: PreloadDataSource,
    memoryUtils: MemoryInfo,
    loadEnoughMemoryValidator: LoadEnoughMemoryValidator,
    feedItemsRepository: FeedItemsRepository,
    feedItemListUseCase: FeedItemListUseCase,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * This can be set from outside only through setListener; while it is null, results are
     * dropped.
     */
    var listener: FeedAdLoadCallback? = null
        private set

    val feedState: StateFlow<FeedState> = feedItemListUseCase.getFeedState()
    private val feedInputEventFlow = feedInputEventFlow
    val adConfiguration = adConfiguration
    /**
     * This starts at -1 until the first preload, and each emitted load request raises it by one.
     */
    val preloadIndex = AtomicInteger(INITIAL_PRELOAD_INDEX)

    init {
        observeLoadingState()
    }

    fun setListener(listener: FeedAdLoadListenerAdapter?) {
        this.listener = listener
    }

    private fun observeLoadingState() {
        coroutineScope.launch {
            // Only changes in the item list or the load result are collected, so an equal load
            // result with the same items is not delivered again.
            feedState.distinctUntilChangedBy { state -> state.items to state.loadResult }.collect {
                // After a Failed state the collector is cancelled, so no later state, even a Ready
                // one, reaches the listener.
                when (val adLoadResult = it.loadResult) {
                    is AdLoadResult.Failed -> {
                        val error = adLoadResult.adFetchRequestError
                        listener?.onAdFailedToLoad(error)
                        // Cancels the collecting coroutine itself, not the injected scope
                        cancel(error.description)
                    }
                    is AdLoadResult.Empty -> Unit
                    is AdLoadResult.Pending -> Unit
                    is AdLoadResult.Ready -> {
                        listener?.onAdLoaded()
                    }
                }
            }
        }
    }

    fun preloadAd() {
        // Preload is allowed once, on a feed that has no items and has not failed; otherwise, or
        // when preloadIndex has already left -1, the listener gets a preload error instead.
        val isEmptyFeedListWithoutError = feedState.value.items.isEmpty() && feedState.value.loadResult !is AdLoadResult.Failed
        if (!isEmptyFeedListWithoutError || preloadIndex.get() != INITIAL_PRELOAD_INDEX) {
            val error = AdRequestErrors.preloadError()
            listener?.onAdFailedToLoad(error)
            return
        }
        preloadIndex.getAndIncrement()
        coroutineScope.launch {
            feedInputEventFlow.emit(FeedInputEvent.LoadNextItem)
        }
    }

    fun onFeedItemVisible(itemIndex: Int) {
        if (feedState.value.loadResult !is AdLoadResult.Failed) {
            // Only the item at the current preloadIndex triggers a load: after preload the index
            // is 0, so seeing item 0 raises it to 1 and loads the next item, while seeing any
            // other index does nothing.
            if (itemIndex == preloadIndex.get()) {
                preloadIndex.getAndIncrement()
                coroutineScope.launch {
                    feedInputEventFlow.emit(FeedInputEvent.LoadNextItem)
                }
            }
        }
    }

    companion object {
        private const val INITIAL_PRELOAD_INDEX = -1
    }
}

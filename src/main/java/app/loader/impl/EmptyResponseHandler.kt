/*
 * Finishes a remote page load as a state transition: a response chunk is merged into the loader
 * state only if it belongs to the load still in progress. A response that adds no items while the
 * server still reports more data is handled as an error. That error is reported to analytics,
 * logged, and passed to the loader's remote error handling instead of being applied.
 */
package app.loader.impl

import analytics.Analytics
import analytics.report
import app.feed.model.ContentResult
import app.feed.model.DataChunk
import app.loader.impl.PullToRefreshLoader.LoadStatus
import app.loader.impl.PullToRefreshLoader.LoaderState
import logging.Logger

/**
 * If server returns `contentData` equal to current items, and server has more data
 * that is not cached, it needs error handling
 */
class EmptyResponseHandler<T, C : ContentResult>(
    val helper: PullToRefreshLoader<T, C>,
    val request: DataChunk<C>,
    val key: Any,
    val page: Int,
) : (LoaderState<T, C>) -> LoaderState<T, C> {

    override fun invoke(it: LoaderState<T, C>): LoaderState<T, C> {
        val currentLoadingStatus = it.loadingFromRemoteStatus
        // The token is compared by identity, so a chunk from a load that no longer matches the
        // current Loading status leaves the state untouched.
        return if (currentLoadingStatus is LoadStatus.Loading && currentLoadingStatus.token === key) {
            // During pull-to-refresh the merge starts from empty data, so the response replaces
            // the list rather than being appended to it.
            val prevContentData = if (it.ptrInProgress) {
                helper.emptyDataProvider()
            } else {
                it.currentData
            }
            val newContentData = helper.merger.merge(prevContentData, request.data)
            // new data arrived or the server has nothing more
            if (prevContentData.itemsCount() != newContentData.itemsCount() || !request.hasMore) {
                // Example: 20 items before and 30 after the merge is a success; 20 and 20 with
                // hasMore false is also a success and sets hasMoreInRemote to false.
                val newStatus = LoadStatus.Idle
                it.copy(
                    currentData = newContentData,
                    loadingFromCacheStatus = newStatus,
                    loadingFromRemoteStatus = newStatus,
                    hasMoreInCache = false,
                    hasMoreInRemote = request.hasMore,
                    //close cursor during remote loading
                    hasCachePreloading = false,
                    //remove error if there was
                    remoteError = null,
                    ptrInProgress = false
                )
            } else {
                // Reached only when the merged count equals the previous count while hasMore is
                // still true.
                val ex = IllegalStateException("Server returned empty response or response data is already loaded")

                val requestData = request.request
                helper.reporter.reporter.report(
                    message = "Server returned empty response or response data is already loaded",
                    source = "empty_response_diff",
                    service = helper.loaderMeta.rtmService,
                    level = Analytics.AnalyticsLevel.ERROR,
                    url = requestData?.url,
                    requestId = requestData?.requestId,
                )
                if (Logger.isEnabled()) {
                    Logger.e("PullToRefreshLoader", ex.message ?: "", ex)
                }
                // The returned state comes from the loader's error handling, called with the same
                // key and page as this request.
                helper.handleRemoteError(ex, it, key, page)
            }
        } else {
            it
        }
    }
}

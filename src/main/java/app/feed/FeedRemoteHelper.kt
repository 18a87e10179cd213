/*
 * Loads one page of a feed from the server and returns it as a Result. The request picks its API
 * by FeedSource kind and carries the next link taken from the page index. It runs inside
 * safeApiCall, so network errors come back as NetworkResult.Failure and are not thrown. Failures
 * are reported with the filter text and returned as Result.failure. A success is wrapped in a
 * FeedPage that keeps the request URL, the request id and the link to the next page, and a main
 * feed page far smaller than asked for is also reported.
 */
package app.feed

import analytics.Analytics.AnalyticsLevel
import analytics.report
import app.feed.posts.PageIndex
import app.network.api.CollectionsApi
import app.network.api.FeedSearchApi
import app.network.api.NetworkResult
import app.network.api.PostsApi
import app.network.api.safeApiCall
import app.network.call.reportError
import app.post2.FeedSource
import app.tracker.useractions.UserActionsSynchronizer
import feed2.ImageBindingErrorReporter
import ui.feedTypeName

class FeedRemoteHelper(
        private val feedApi: PostsApi,
        private val errorReporter: ImageBindingErrorReporter,
        private val userActionsSynchronizer: UserActionsSynchronizer,
        private val collectionsApi: CollectionsApi,
        private val searchApi: FeedSearchApi
) {

    /**
     * Java callers see this method under the name load.
     */
    @JvmName("load")
    suspend fun loadFeed(
            pageIndex: PageIndex.Loadable,
            inputInfo: FeedSource,
            pageSize: Int,
            syncUserActions: Boolean
    ): Result<FeedPage> {
        // This sync runs outside safeApiCall, so an exception it throws is not turned into a
        // NetworkResult.Failure and goes straight to the caller.
        if (syncUserActions) {
            userActionsSynchronizer.sync()
        }
        return when (val response = safeApiCall {
            // The index is widened to PageIndex, so the when must also name Finished, which maps
            // to no link just as FirstLoad does.
            val nextLink = when (val index: PageIndex = pageIndex) {
                PageIndex.Loadable.FirstLoad -> null
                is PageIndex.Loadable.NextLink -> index.remoteLink
                PageIndex.Finished -> null
            }
            // The when covers every FeedSource kind, and the API call it picks is the value that
            // safeApiCall wraps.
            when (inputInfo) {
                is FeedSource.BusinessFeed -> {
                    // Statuses are sent as a JSON-like array of quoted values
                    val statuses = inputInfo.statuses?.let { statuses ->
                        buildString {
                            append('[')
                            statuses.forEachIndexed { i, status ->
                                append('"')
                                append(status.value)
                                append('"')
                                // The comma is left out after the last value, so statuses a and b
                                // give ["a","b"] and an empty list gives [].
                                if (i != statuses.lastIndex) {
                                    append(',')
                                }
                            }
                            append(']')
                        }
                    }
                    // When the source has no statuses, null is passed and no array string is
                    // built.
                    feedApi.getBusinessFeed(inputInfo.publicId, nextLink, pageSize, statuses)
                }
                is FeedSource.CollectionFeed -> {
                    collectionsApi.getCollectionFeed(
                        inputInfo.collectionId,
                        nextLink,
                        pageSize
                    )
                }
                is FeedSource.MainFeed -> {
                    feedApi.getFeed(
                        nextLink,
                        pageSize,
                        inputInfo.sortKey,
                        inputInfo.cursor,
                        inputInfo.source
                    )
                }
                is FeedSource.SearchFeed -> {
                    searchApi.getSearchFeed(
                        inputInfo.query,
                        nextLink,
                        pageSize
                    )
                }
            }
        }) {
            is NetworkResult.Failure -> {
                // The failure is reported before it is returned and is never rethrown, so callers
                // must check the Result.
                errorReporter.reporter.reportError(
                    sourcePrefix = "feed_load",
                    service = inputInfo.feedTypeName,
                    exception = response.exception,
                    additionalFields = mapOf("filter" to inputInfo.toString())
                )
                Result.failure(response.exception)
            }
            is NetworkResult.Success -> {
                // The nextLink stored here comes from the response body and is what a later
                // NextLink index carries back into this method.
                val page = FeedPage(
                    filter = inputInfo,
                    url = response.requestInfo.url,
                    requestId = response.requestInfo.requestId,
                    posts = response.result.posts,
                    nextLink = response.result.nextLink
                )
                // Only the main feed gets a size check, and the other kinds pass straight through.
                when (inputInfo) {
                    is FeedSource.BusinessFeed -> {}
                    is FeedSource.CollectionFeed -> {}
                    is FeedSource.MainFeed -> {
                        // A page counts as small when it holds fewer than half of pageSize: with
                        // pageSize 20, 9 posts (18 < 20) are reported and 10 posts (20 < 20 is
                        // false) are not.
                        if (page.posts.size * 2 < pageSize) {
                            errorReporter.reporter.report(
                                message = "feed small page",
                                source = "feed_small_response_page",
                                service = inputInfo.feedTypeName,
                                throwable = null,
                                url = page.url,
                                requestId = page.requestId,
                                params = mapOf(
                                    "filter" to inputInfo.toString(),
                                    "size" to page.posts.size.toString(),
                                    "limit" to pageSize.toString()
                                ),
                                level = AnalyticsLevel.ERROR
                            )
                        }
                    }
                    is FeedSource.SearchFeed -> {}
                }
                // The page is returned whether or not it was reported as small.
                Result.success(page)
            }
        }
    }
}

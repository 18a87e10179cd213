/*
 * Fetches one page of the user's subscriptions and turns it into a chunk of business profiles.
 * FeedFinished yields an empty chunk without a request, NextLink sends its link, FirstLoad sends
 * null. On success the subscriptions are cached, then read back by id in server order, and the
 * response's next link becomes the state for the next call; failures are reported and returned as
 * a failed Result.
 */
package app.businesses

import app.feed.model.DataChunk
import app.feed.model.DataRepository
import app.feed.model.RequestData
import app.network.api.NetworkResult
import app.network.api.SubscriptionsApi
import app.network.api.safeApiCall
import app.network.call.reportSimpleError
import business.profile.BusinessProfileCacheHelper
import com.yandex.rhythm.profile.loader.BusinessesLoadFilter
import errors.ErrorReporter as AvatarReporter

class BusinessesLoader(
    private val filter: BusinessesLoadFilter,
    private val businessProfilesCacheHelper: BusinessProfileCacheHelper,
    private val subscriptionsApi: SubscriptionsApi,
    private val errorReporter: AvatarReporter,
) : DataRepository<BusinessesLoadState, BusinessesListData> {

    /**
     * count is ignored; the page size is whatever the server returns.
     */
    override suspend fun load(offset: BusinessesLoadState, count: Int) = loadBusinesses(offset)

    @JvmName("loadBusinesses")
    suspend fun loadBusinesses(
        offset: BusinessesLoadState,
    ): Result<DataChunk<BusinessesListData>> {
        // Captured before the request and handed to the cache below together with the
        // subscriptions.
        val fetchStartTime = System.currentTimeMillis()
        if (offset == BusinessesLoadState.FeedFinished) {
            return Result.success(DataChunk(false, BusinessesListData(), null))
        }

        // A NextLink offset asks for the page after the one that returned it.
        val apiResult = when (filter) {
            is BusinessesLoadFilter.CurrentUserSubscriptions -> safeApiCall {
                subscriptionsApi.getSubscriptions((offset as? BusinessesLoadState.Loading.NextLink)?.link)
            }
        }

        return when (apiResult) {
            is NetworkResult.Success -> {
                val requestId = apiResult.requestInfo.requestId
                val url = apiResult.requestInfo.url

                val subscriptions = apiResult.result.subscriptions
                val nextLink = apiResult.result.nextLink

                // A null next link means the server has no more pages, so the feed is marked
                // finished and hasMore becomes false.
                val loadState = nextLink?.let {
                    BusinessesLoadState.Loading.NextLink(it)
                } ?: BusinessesLoadState.FeedFinished

                // Runs before the lookup below, which reads profiles through this same cache
                // helper.
                businessProfilesCacheHelper.cacheFeedBusinesses(subscriptions, fetchStartTime)

                val businessesIds = subscriptions.map {
                    it.id
                }

                val businessesProfilesInOrder =
                    BusinessProfileCacheHelper.loadProfilesByIds(
                        businessProfilesCacheHelper,
                        businessesIds
                    )

                // восстанавливаем порядок подписок из ответа сервера
                val orderedData = businessesProfilesInOrder.sortedWith(Comparator { o1, o2 ->
                    val index1 = subscriptions.indexOfFirst { it.id == o1.businessId }
                    // Each comparison scans the subscription list; a profile whose id is missing
                    // there gets -1 and sorts first. For example, subscriptions [x, y] and
                    // profiles [y, x] become [x, y].
                    val index2 = subscriptions.indexOfFirst { it.id == o2.businessId }

                    index1.compareTo(index2)
                })

                Result.success(
                    DataChunk(
                        hasMore = loadState is BusinessesLoadState.Loading,
                        request = RequestData(
                            requestId = requestId,
                            url = url,
                        ),
                        data = BusinessesListData(
                            businesses = orderedData.associateBy { it.businessId },
                            nextLink = loadState
                        )
                    )
                )
            }

            is NetworkResult.Failure -> {
                // The exception is both reported under the subscriptions_load prefix and returned,
                // so callers still see the failure.
                errorReporter.reporter.reportSimpleError(
                    sourcePrefix = "subscriptions_load",
                    service = "user_profile",
                    exception = apiResult.exception,
                )
                Result.failure(apiResult.exception)
            }

        }
    }

}

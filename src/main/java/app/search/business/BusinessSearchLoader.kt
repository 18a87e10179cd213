/*
 * Searches businesses through the feed search API on the injected dispatcher and writes the
 * returned users into the business profile cache, stamped with the current time. It then reads
 * those profiles back from the cache by id and returns them in the order the server sent them. A
 * failed call is reported with its query and returned as a failed Result.
 */
package app.search.business

import errors.ErrorReporter
import app.network.api.FeedSearchApi
import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.call.reportError
import business.profile.BusinessProfileCacheHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pkg.business.BusinessProfileEntity

class BusinessSearchLoader(
    private val dispatcher: CoroutineDispatcher,
    private val searchApi: FeedSearchApi,
    private val businessProfileCacheHelper: BusinessProfileCacheHelper,
    private val errorReporter: ErrorReporter
) {
    suspend fun load(query: String?, limit: Int): Result<List<BusinessProfileEntity>> =
        withContext(dispatcher) {
            when (val response = safeApiCall { searchApi.getBusinesses(query, limit) }) {
                is NetworkResult.Success -> {
                    val users = response.result.users
                    // Caching must come before the read-back, since the profiles returned are
                    // loaded from the cache by id.
                    businessProfileCacheHelper.cacheFeedBusinesses(
                        users,
                        System.currentTimeMillis()
                    )
                    // The sort key is each profile's index in users: server order [b, a] yields b
                    // then a, while an id missing from users gets -1 and sorts first.
                    val profiles =
                        BusinessProfileCacheHelper.loadProfilesByIds(businessProfileCacheHelper, users.map { it.id })
                    // Keep the order in which the server returned the businesses
                    Result.success(profiles.sortedBy { profile ->
                        users.indexOfFirst { it.id == profile.businessId }
                    })
                }

                is NetworkResult.Failure -> {
                    errorReporter.reporter.reportError(
                        sourcePrefix = "business_search_load",
                        service = "business_search",
                        exception = response.exception,
                        additionalFields = mapOf("query" to query.orEmpty())
                    )
                    // The exception that was just reported is passed on unchanged to the caller.
                    Result.failure(response.exception)
                }
            }
        }

    /**
     * Reads one business from the profile cache, or null when it is not cached.
     */
    suspend fun loadBusinessProfile(businessId: String): BusinessProfileEntity? =
        withContext(dispatcher) {
            BusinessProfileCacheHelper.loadProfilesByIds(businessProfileCacheHelper, listOf(businessId)).firstOrNull()
        }
}

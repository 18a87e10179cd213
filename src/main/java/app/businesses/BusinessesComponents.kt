/*
 * Groups the dependencies of the businesses list: local repository, subscriptions API, profile
 * cache helpers, list merger, change-event source and two error reporters. It holds the references
 * only and adds no behavior of its own.
 */
package app.businesses

import app.loader.impl.ReporterHolder
import app.network.api.SubscriptionsApi
import business.profile.BusinessProfileCacheHelper
import business.profile.CacheHelperHolder
import errors.ErrorReporter as AvatarReporter
import storage.BusinessListMerger
import storage.BusinessesLocalRepository

class BusinessesComponents(
    val businessesLocalRepository: BusinessesLocalRepository,
    val subscriptionsApi: SubscriptionsApi,
    val businessesProfilesCacheHelper: BusinessProfileCacheHelper,
    val businessesUpdaterHelper: CacheHelperHolder,
    val businessesListMerger: BusinessListMerger,
    val businessesUpdatesSource: BusinessesUpdatesSource,
    val reporter: ReporterHolder,
    val userProfileErrorReporter: AvatarReporter
)

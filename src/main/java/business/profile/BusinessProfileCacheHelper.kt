/*
 * Caches business profiles in the local database and publishes the ids of profiles that were
 * written. Profiles come either from a user-info network call or from feed business DTOs. Each
 * write runs in one database transaction that inserts the profiles and clears their older local
 * subscription rows. Reads go through ProfileSyncCallable, which overlays locally stored
 * subscription state on the cached profiles. After a write, the ids are emitted to the feed state
 * holder from a coroutine on the IO dispatcher scope, without waiting for the emit.
 */
package business.profile

import app.collections.dao.BusinessProfileDao
import app.collections.dao.DatabaseProvider
import app.feed.FeedStateHolder
import app.feed.SubscriptionsCacheHelper
import app.network.api.NetworkResult
import app.network.api.UsersApi
import app.network.api.safeApiCall
import app.network.call.reportError
import com.yandex.rhythm.db.Database
import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.network.model.profile.FeedBusinessDto
import java.util.Collections
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pkg.business.BusinessProfileEntity
import errors.ErrorReporter

class BusinessProfileCacheHelper (val databaseProvider: DatabaseProvider
                                  , val profileParser: UserDtoMapper, val profileApi: UsersApi,
                                  val businessLoadedObserver: FeedStateHolder,
                                  val subscriptionsCacheHelper: SubscriptionsCacheHelper, ioDispatcher: CoroutineDispatcher, val errorReporter: ErrorReporter) {

    /**
     * Used only to emit loaded profile ids in notifyProfilesLoaded.
     */
    val scope: CoroutineScope = CoroutineScope(ioDispatcher)

    suspend fun loadBusinessUser(businessId: String): List<BusinessProfileEntity> {
        // Taken before the network call, so the later cleanup cutoff is based on the time the
        // request started.
        val timestamp = System.currentTimeMillis()
        return when(val result = safeApiCall { profileApi.getUserInfo(businessId) }) {
            is NetworkResult.Failure -> {
                // A failed call is reported with the business id and yields an empty list instead
                // of throwing.
                val exception: NetworkException = result.exception
                errorReporter.reporter.reportError("business_user_info_load", "business", exception, Collections.singletonMap("business_id", businessId))
                emptyList()
            }
            is NetworkResult.Success -> {
                val userDto = result.result
                val id: String? = userDto.businessProfile?.id
                // A user without a business profile yields an empty list, and nothing is cached.
                if (id == null) {
                    return emptyList()
                } else {
                    val profiles = listOf(userDto).mapNotNullTo(ArrayList<BusinessProfileEntity>()) { profileParser.mapToProfile(it) }
                    val database = databaseProvider.database
                    // The insert and the subscription cleanup run in one transaction. The result
                    // is then reread through loadProfilesByIds, so the returned profile carries
                    // the local subscription state.
                    database.runInTransaction(Callable { replaceProfiles(timestamp, database, this, profiles) })
                    notifyProfilesLoaded(profiles)
                    return loadProfilesByIds(this,listOf(id))
                }
            }
        }
    }


    /**
     * Reads only from the cache, with local subscription state applied; returns null when the id
     * is not cached.
     */
    fun getCachedProfile(businessId: String): BusinessProfileEntity? {
        val bussiness: List<BusinessProfileEntity> = loadProfilesByIds(this, listOf(businessId))
        return bussiness.firstOrNull()

    }

    /**
     * Reads the cached profiles with this public id, with the local subscription state applied.
     */
    fun findBusinessProfiles(publicId: String): List<BusinessProfileEntity> {
        val database = databaseProvider.database
        val callable = ProfileSyncCallable<List<BusinessProfileEntity>>(
            database,
            { dao: BusinessProfileDao -> dao.findByPublicIds(listOf(publicId)) }, true, this)
        return database.runInTransaction(callable)
    }

    fun notifyProfilesLoaded(updatedProfiles: List<BusinessProfileEntity>?) {
        // Nothing is emitted for a null or empty list. Otherwise the ids are emitted
        // asynchronously, so callers return before collectors see them.
        updatedProfiles?.map {itEntity -> itEntity.businessId}.takeIf { it?.isNotEmpty()?:false }?.let { keys ->
            scope.launch { businessLoadedObserver.state.emit(keys) }
        }
    }

    fun cacheFeedBusinesses(businessDtos: Collection<FeedBusinessDto>, timestamp: Long) {
        val database = databaseProvider.database
        val callable = FeedBusinessCacheCallable<List<BusinessProfileEntity>>(database,businessDtos, this, timestamp)
        // Only the profiles the callable actually wrote, new or changed, are announced.
        notifyProfilesLoaded(database.runInTransaction(callable))
    }
    companion object {

        fun replaceProfiles(
            timestamp: Long,
            database: Database,
            helper: BusinessProfileCacheHelper,
            profiles: ArrayList<BusinessProfileEntity>
        ) {
            database.businessProfileDao().insert(profiles)

            val profileIds=profiles.mapTo(ArrayList(),BusinessProfileEntity::businessId)


            // Example: timestamp 100000 gives a cutoff of 95000, which is passed with the inserted
            // ids to deleteBefore.
            val cleanTimestamp=timestamp-5000L

            database.localSubscriptionDao().deleteBefore(cleanTimestamp, profileIds)
        }

        fun loadProfilesByIds(helper: BusinessProfileCacheHelper,ids:List<String>): List<BusinessProfileEntity> {
            val database = helper.databaseProvider.database
            val callable = ProfileSyncCallable<List<BusinessProfileEntity>>(
                database,
                { dao: BusinessProfileDao -> dao.findByBusinessIds(ids) },true,helper)
            // Runs the id lookup and the subscription overlay in one transaction.
            return database.runInTransaction(callable)
        }
    }

}

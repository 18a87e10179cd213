package app.feed

import business.profile.ProfileSyncCallable
import com.yandex.rhythm.db.Database
import java.util.concurrent.Callable
import pkg.business.BusinessProfileEntity
import subscription.LocalSubscriptionEntity

/**
 * Flips the cached subscription state of a business: stores the opposite of its current state
 * (local overlay included) as a local subscription and returns it. Returns null when the business
 * is not cached. Running it again reverts the change.
 */
class CachedChannelStateQuery(
    private val database: Database,
    private val helper: SubscriptionsCacheHelper,
    private val channelId: String,
) : Callable<Boolean?> {
    override fun call(): Boolean? {
        val profilesCacheHelper = helper.profilesCacheHelper.get()
        val profiles: List<BusinessProfileEntity> = ProfileSyncCallable<List<BusinessProfileEntity>>(
            database, { dao -> dao.findByBusinessIds(listOf(channelId)) }, true, profilesCacheHelper
        ).call()
        val profile = profiles.firstOrNull() ?: return null
        val subscribed = !profile.subscribed
        database.localSubscriptionDao()
            .insert(LocalSubscriptionEntity(channelId, subscribed, System.currentTimeMillis()))
        profilesCacheHelper.notifyProfilesLoaded(profiles)
        return subscribed
    }
}

/*
 * Runs a DAO query inside the caller's transaction. When syncSubscriptions is set, it overlays the
 * locally stored subscription flag on each found profile and adjusts its subscriber count to
 * match.
 */
package business.profile

import app.collections.dao.BusinessProfileDao
import com.yandex.rhythm.db.Database
import java.util.concurrent.Callable
import pkg.business.BusinessProfileEntity
import subscription.LocalSubscriptionEntity

class ProfileSyncCallable<V>(val database:Database,val transform: (BusinessProfileDao) -> List<BusinessProfileEntity>,val syncSubscriptions: Boolean,val helper: BusinessProfileCacheHelper) :
    Callable<V> {
    override fun call(): V {
        var updatedProfiles: List<BusinessProfileEntity> = transform(database.businessProfileDao())
        if (syncSubscriptions) {
            val subscriptions: List<LocalSubscriptionEntity> =
                database.localSubscriptionDao()
                    .findByBusinessIds(updatedProfiles.mapTo(ArrayList()) { it.businessId })
            val subscriptionsById = subscriptions.associateBy { it.businessId }
            // With no local subscriptions for these ids, the query result is returned as is.
            if (subscriptionsById.isNotEmpty()) {
                // apply the locally stored subscription state to the cached profiles
                updatedProfiles = updatedProfiles.map replace@{ profile ->
                    val subscription = subscriptionsById[profile.businessId] ?: return@replace profile
                    val subscribed = subscription.isSubscribed
                    // Example: a profile with subscribed false and 10 subscribers, plus a local
                    // subscription set to true, gives delta 1 and 11 subscribers; the reverse case
                    // gives 9.
                    val delta = if (subscribed == profile.subscribed) 0 else if (subscribed) 1 else -1
                    // A null count stays null, and a decrement from 0 is held at 0.
                    val subscribers: Int? = profile.subscribersAmount?.let { (it + delta).coerceAtLeast(0) }
                    profile.copy(subscribed = subscribed, subscribersAmount = subscribers)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return updatedProfiles as V
    }
}

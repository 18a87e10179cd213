package app.collections.dao

import subscription.LocalSubscriptionEntity

/**
 * The local_subscriptions table: subscription changes made here that the server may not show yet.
 */
interface LocalSubscriptionDao {
    fun findByBusinessIds(businessIds: ArrayList<String>): ArrayList<LocalSubscriptionEntity>

    fun insert(subscription: LocalSubscriptionEntity)

    fun deleteBefore(olderThan: Long, businessIds: ArrayList<String>)
}

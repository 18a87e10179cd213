/*
 * Record of a business's subscription state, stamped with the local time in milliseconds.
 */
package subscription

data class LocalSubscriptionEntity(
    val businessId: String,
    val isSubscribed: Boolean,
    val localTimeMs: Long
)

package com.yandex.passport.internal.push

import com.yandex.passport.internal.entities.Uid

/**
 * Keeps, per account, whether the account is subscribed to the SDK's push messages; logging out
 * clears the flag so the next scheduled run unsubscribes it. The pushes that arrive go to
 * [onMessage] (the SDK's notifications).
 */
class PushSubscriber(private val onMessage: (PushMessage2) -> Unit) {

    /** A push of the sign-in service; one the SDK could not read (null) is dropped. */
    fun onPushMessage(message: PushMessage2?) {
        message?.let(onMessage)
    }

    /** One mutable subscription state per uid, created on first read. */
    val subscriptionStorage = SubscriptionStorage()

    class Subscription {
        @Volatile
        var isSubscribed: Boolean = false
    }

    class SubscriptionStorage {
        private val subscriptions = HashMap<Uid, Subscription>()

        operator fun get(uid: Uid): Subscription = synchronized(subscriptions) {
            subscriptions.getOrPut(uid) { Subscription() }
        }
    }
}

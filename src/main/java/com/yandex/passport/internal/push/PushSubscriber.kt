package com.yandex.passport.internal.push

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.FetchPushSubscription
import com.yandex.passport.internal.network.backend.requests.PushUnsubscribeRequest

/**
 * Keeps, per account, whether the account is subscribed to the SDK's push messages in this
 * process (logging out clears the flag). The pushes that arrive go to [onMessage] (the SDK's
 * notifications). [subscribe] and [unsubscribe] tell the sign-in service.
 */
class PushSubscriber internal constructor(
    private val onMessage: (PushMessage2) -> Unit,
    private val pushSubscriptionRequest: FetchPushSubscription,
    private val pushUnsubscribeRequest: PushUnsubscribeRequest,
) {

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

    /** Subscribes the device's [pushToken] to the pushes of [account]; a refusal is thrown. */
    suspend fun subscribe(account: MasterAccount, pushToken: String, isPushTokenUpgradeRequired: Boolean) {
        pushSubscriptionRequest(
            FetchPushSubscription.Params(
                environment = account.uid.getEnvironment2(),
                masterToken = account.masterToken,
                pushToken = pushToken,
                isPushTokenUpgradeRequired = isPushTokenUpgradeRequired,
            )
        ).getOrThrow()
        subscriptionStorage[account.uid].isSubscribed = true
    }

    /** [subscribe], answering whether the service took the subscription. */
    suspend fun trySubscription(pushToken: String, account: MasterAccount, isPushTokenUpgradeRequired: Boolean): Boolean =
        runCatching { subscribe(account, pushToken, isPushTokenUpgradeRequired) }.isSuccess

    /** Stops the pushes of the account [uid] on this device; a refusal is thrown. */
    suspend fun unsubscribe(uid: Uid) {
        pushUnsubscribeRequest.unsubscribe(uid.getEnvironment2(), uid).getOrThrow()
        subscriptionStorage[uid].isSubscribed = false
    }
}

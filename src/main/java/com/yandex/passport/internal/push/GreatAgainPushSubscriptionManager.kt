package com.yandex.passport.internal.push

import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.dao.PushSubscriptionDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.reporters.AccountReporter
import com.yandex.passport.internal.util.Sha256Util

/**
 * Brings the sign-in service's push subscriptions of this device in line with its accounts: each
 * account that the host application is signed in with (it holds the application's client token)
 * is subscribed once per push token that the host application gives ([Properties.pushTokenProvider]),
 * and an account that was logged out (its client token dropped) or left the device is unsubscribed.
 */
class GreatAgainPushSubscriptionManager(
    private val properties: Properties,
    private val pushSubscriber: PushSubscriber,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val pushSubscriptionDao: PushSubscriptionDao,
    private val databaseHelper: DatabaseHelper,
    private val sha256Util: Sha256Util = Sha256Util(),
) {

    /** The form that SwitchingUiProviderFactory builds; the registration helper and the reporter are not used. */
    constructor(
        properties: Properties,
        pushSubscriber: PushSubscriber,
        accountsRetriever: BootstrappedAccountsRetriever,
        pushSubscriptionDao: PushSubscriptionDao,
        sha256Util: Sha256Util,
        pushRegistrationHelper: PushRegistrationHelper,
        accountReporter: AccountReporter,
        databaseHelper: DatabaseHelper,
    ) : this(properties, pushSubscriber, accountsRetriever, pushSubscriptionDao, databaseHelper, sha256Util)

    /** Without a push token from the host application there is nothing to subscribe with. */
    suspend fun updateToken(isPushTokenUpgradeRequired: Boolean) {
        val pushToken = properties.pushTokenProvider?.invoke() ?: return
        val tokenHash = sha256Util.sha256(pushToken)
        val accounts = accountsRetriever.getBootstrappedAccounts().modernAccounts.filterNotNull().associateBy { it.uid }
            .filterKeys { uid ->
                properties.getClientCredentials(uid.getEnvironment2())
                    ?.let { databaseHelper.getClientToken(uid, it.clientId) } != null
            }
        for ((uid, account) in accounts) {
            val subscription = PushSubscription(uid, tokenHash)
            if (!pushSubscriptionDao.hasSubscription(subscription) &&
                pushSubscriber.trySubscription(pushToken, account, isPushTokenUpgradeRequired)
            ) {
                pushSubscriptionDao.addSubscription(subscription)
            }
        }
        for (subscription in pushSubscriptionDao.subscriptions.filterIsInstance<PushSubscription>()) {
            if (subscription.uid !in accounts) {
                runCatching { pushSubscriber.unsubscribe(subscription.uid) }
                    .onSuccess { pushSubscriptionDao.deleteSubscriptions(subscription.uid) }
            }
        }
    }
}

package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.push.PushSubscriptionScheduler

/**
 * Stores a signed-in account, or updates the stored account of the same name, and has the
 * accounts' push subscriptions brought in line.
 */
class AccountsSaver @JvmOverloads constructor(
    private val accountsUpdater: AccountsUpdater,
    private val accountsRetriever: ImmediateAccountsRetriever,
    private val eventReporter: EventReporter,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler? = null,
) {

    /**
     * Returns the account as it is stored now.
     */
    fun save(account: MasterAccount, event: AnalyticsEvents.LocalEvent, isAutoLogin: Boolean): ModernAccount {
        accountsUpdater.addOrUpdateAccount(account.accountRow)
        eventReporter.reportEvent(event, mapOf("uid" to account.uid.value.toString(), "autologin" to isAutoLogin.toString()))
        pushSubscriptionScheduler?.scheduleTasks()
        return accountsRetriever.retrieveAccounts().getModernAccountByUid(account.uid)
            ?: throw IllegalStateException("account ${account.uid} was not saved")
    }
}

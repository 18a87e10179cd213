package com.yandex.passport.internal.sso.announcing

import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountSynchronizer
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid

/**
 * Brings this app's copy of an account up to date after another app that shares the accounts
 * announced a change of it: the account (given by its serialized uid) is synchronized with the
 * backend. An account this app does not hold is left alone. Blocks the calling thread.
 */
internal class SsoAccountsSyncHelper(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val accountSynchronizer: AccountSynchronizer,
    private val eventReporter: EventReporter,
) {

    fun syncAccount(serializedUid: String, source: SsoAnnouncer.Source) {
        eventReporter.reportEvent(
            AnalyticsEvents.SsoEvent.syncAccounts,
            mapOf("uid" to serializedUid, "source" to source.name)
        )
        val uid = Uid.parse(serializedUid) ?: return
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid) ?: return
        accountSynchronizer.synchronize(account.androidAccount, true)
    }
}

package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.analytics.SyncReporter

/**
 * Brings a device account's stored data up to date with the backend through the
 * [AccountsRefresher]: its user info is read again with its master token and the account stored
 * with it. Unless [synchronize] is forced, an account whose user info is younger than the
 * refresher's timeout is left as it is.
 */
internal class AccountSynchronizer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val accountsRefresher: AccountsRefresher,
    private val syncReporter: SyncReporter,
) {

    /**
     * Blocks the calling thread until the account is stored again; failures are reported and
     * rethrown.
     */
    fun synchronize(account: Account, force: Boolean) {
        val modernAccount = accountsRetriever.getBootstrappedAccounts().getModernAccountByName(account.name)
        if (modernAccount == null) {
            syncReporter.reportAccountNotFound(account.name)
            return
        }
        val age = accountsRefresher.clock.now() - modernAccount.userInfo.retrievalTime.millis
        if (!force && age >= 0 && age < accountsRefresher.timeout) {
            return
        }
        try {
            val refreshed = runBlockingCatching { accountsRefresher.refresh(modernAccount) }.getOrThrow()
            syncReporter.reportAccountRefreshed(refreshed.uid)
        } catch (e: Exception) {
            syncReporter.reportSyncFailed(e)
            throw e
        }
    }
}

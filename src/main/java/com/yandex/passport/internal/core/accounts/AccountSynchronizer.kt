package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.util.runBlockingSafeFlat
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.SyncReporter
import com.yandex.passport.internal.stash.StashKey
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import java.util.concurrent.TimeUnit

/**
 * Brings a device account's stored data up to date with the backend: the account's user info is
 * fetched again with its master token and the account stored with it. Unless [synchronize] is
 * forced, an account whose user info is younger than a day is left as it is.
 */
internal class AccountSynchronizer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val clock: TimeProvider,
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
        val age = clock.now() - modernAccount.userInfo.retrievalTime.millis
        if (!force && age >= 0 && age < REFRESH_INTERVAL) {
            return
        }
        try {
            val params = FetchMasterAccountUseCase.Params(
                modernAccount.uid.getEnvironment2(),
                modernAccount.masterToken,
                modernAccount.stash[StashKey.MAILISH_SOCIAL_CODE],
                AnalyticsFromValue.DEFAULT
            )
            val saved = runBlockingSafeFlat { fetchAndSaveMasterAccountUseCase(params) }.getOrThrow()
            syncReporter.reportAccountRefreshed(saved.uid)
        } catch (e: Exception) {
            syncReporter.reportSyncFailed(e)
            throw e
        }
    }

    private companion object {
        val REFRESH_INTERVAL = TimeUnit.DAYS.toMillis(1)
    }
}

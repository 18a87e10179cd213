package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.accountSynchronizer

/**
 * The SDK's sync adapter (the accounts backup that [SyncHelper] turns on for a device account):
 * a sync of an account that the SDK holds brings its data up to date through the process's
 * account synchronizer, which leaves fresh data alone unless the sync was asked for by hand. A
 * device account that the SDK doesn't hold is skipped.
 */
class SyncAdapter(
    context: Context,
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : AbstractThreadedSyncAdapter(context, true) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient?,
        syncResult: SyncResult,
    ) {
        if (accountsRetriever.getBootstrappedAccounts().getModernAccountByName(account.name) == null) {
            syncResult.stats.numSkippedEntries++
            return
        }
        try {
            PassportDi.getPassportProcessGlobalComponent().accountSynchronizer
                .synchronize(account, extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL))
        } catch (e: Exception) {
            // The synchronizer has reported it; the framework tries again later.
            syncResult.stats.numIoExceptions++
        }
    }
}

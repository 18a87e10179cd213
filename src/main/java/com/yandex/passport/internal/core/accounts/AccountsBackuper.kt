package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import accounttype.ViewFinder
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.readAccountsBackup
import com.yandex.passport.internal.database.saveAccountsBackup
import com.yandex.passport.internal.storage.PreferenceStorage
import dagger.Lazy

/**
 * Keeps a copy of the device accounts in the SDK's database and puts back the accounts the
 * account manager lost, e.g. when the app that held the shared authenticator was removed.
 */
class AccountsBackuper(
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
    private val databaseHelper: DatabaseHelper,
    private val syncHelper: SyncHelper,
    private val accountsChangesAnnouncer: Lazy<AccountsChangesAnnouncer>,
    private val preferenceStorage: PreferenceStorage,
    private val eventReporter: EventReporter,
) {

    /** Stores the accounts the account manager holds now as the backup. */
    fun backup() {
        databaseHelper.saveAccountsBackup(androidAccountManagerHelper.getAccountRows())
    }

    /**
     * Puts back the backed-up accounts the account manager no longer holds ([reason] tells what
     * made the check run, e.g. a package removal), then backs up the accounts held now and those
     * that could not be put back. Returns how many accounts were put back.
     */
    fun restoreAccounts(reason: String): Int {
        val present = androidAccountManagerHelper.getAccountRows().map { it.name }.toSet()
        val missing = databaseHelper.readAccountsBackup().filter { it.name !in present }
        eventReporter.reportEvent(
            AnalyticsEvents.CoreEvent.accountsRestoration,
            mapOf("reason" to reason, "accounts_num" to missing.size.toString())
        )
        var restored = 0
        for (row in missing) {
            if (androidAccountManagerHelper.addAccount(row)) {
                syncHelper.enableSync(Account(row.name, ViewFinder.accountType))
                restored++
            }
        }
        eventReporter.reportEvent(
            AnalyticsEvents.CoreEvent.accountsRestorationResult,
            mapOf("reason" to reason, "restored_num" to restored.toString())
        )
        if (restored != missing.size) {
            eventReporter.reportEvent(
                AnalyticsEvents.CoreEvent.accountsCountMismatchAfterRestoration,
                mapOf("expected" to missing.size.toString(), "restored" to restored.toString())
            )
        }
        if (restored > 0) {
            accountsChangesAnnouncer.get().announceAccountAdded()
        }
        val held = androidAccountManagerHelper.getAccountRows()
        databaseHelper.saveAccountsBackup(held + missing.filter { row -> held.none { it.name == row.name } })
        return restored
    }
}

/*
 * Deletes an account as a suspendable use case on the main dispatcher. It reports the deletion,
 * clears the account's child-link rows in the database, then asks the accounts updater to remove
 * the account. It stays suspended until the updater's callback resumes it.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.childrenDao
import com.yandex.passport.internal.database.deleteChild
import com.yandex.passport.internal.report.reporters.ReportSource
import kotlinx.coroutines.suspendCancellableCoroutine
import usecase.UseCase

internal class DeleteAccountUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val accountsUpdater: AccountsUpdater,
    private val eventReporter: EventReporter,
    private val databaseHelper: DatabaseHelper,
) : UseCase<MasterAccount, Result<Unit>>(
    dispatcher = coroutineDispatchers.getMainDispatcher()
) {

    /**
     * Any exception thrown inside becomes a failed Result instead of propagating.
     */
    override suspend fun doExecute(parameters: MasterAccount) = runCatching {
        eventReporter.reportDeleteAccount(parameters)
        suspendCancellableCoroutine<Unit> { continuation ->
            // Clear the stored parent/child links of the account before removing it
            if (parameters.isChild) {
                // A child account has its own entry removed, keyed by its uid value.
                databaseHelper.deleteChild(parameters.uid.value)
            } else {
                // For any other account, every children row whose parent_name equals its Android
                // account name is deleted.
                databaseHelper.childrenDao.databaseProvider.invoke().delete(
                    "children",
                    "parent_name  = ?",
                    arrayOf(parameters.androidAccount.name)
                )
            }
            // The continuation goes to the listener, which resumes this call. The cast means the
            // account must be a ModernAccount.
            accountsUpdater.deleteAccount(
                parameters as ModernAccount,
                AddAccountClickListener(continuation),
                true,
                ReportSource.DELETE_ACCOUNT_USE_CASE
            )
        }
    }

}

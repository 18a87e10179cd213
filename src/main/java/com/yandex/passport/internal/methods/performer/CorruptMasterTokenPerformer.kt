package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.report.reporters.PlaceParam

/**
 * Marks a master token as corrupt (stored as the invalid_master_token marker), reports it and
 * announces the change.
 */
internal class CorruptMasterTokenPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val accountsUpdater: AccountsUpdater
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Any> {
        method as PassportMethod.CorruptMasterTokenMethod
        return runBlockingCatching {
            // An unknown uid is silently ignored; the method still succeeds with Unit.
            accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(method.uidArgument.value)?.let { account ->
                val uid = account.uid
                accountsUpdater.reporter.reportPlace(PlaceParam.CORRUPT, uid, null)
                // The stored master token is replaced by the invalid_master_token marker, and the
                // change is announced.
                accountsUpdater.accountManagerWrapper.updateAccount(account.accountRow.copy(masterToken = "invalid_master_token"))
                AccountsChangesAnnouncer.announce(accountsUpdater.context, AnalyticsEvents.LocalEvent.masterTokenCorrupting)
            }
            Unit
        }
    }
}

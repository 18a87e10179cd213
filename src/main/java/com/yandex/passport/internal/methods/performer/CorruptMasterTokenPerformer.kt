package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.report.reporters.PlaceParam

/**
 * Reports a master token as corrupt and announces the change when the account manager flags it as
 * invalid.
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
                val masterAccount = account.androidAccount
                // The announcement is sent only if the token carries the invalid_master_token
                // error, so the report alone triggers no account-change broadcast.
                if (accountsUpdater.accountManagerWrapper.hasAuthTokenError(masterAccount, "invalid_master_token")) {
                    AccountsChangesAnnouncer.announce(accountsUpdater.context, AnalyticsEvents.LocalEvent.masterTokenCorrupting)
                }
            }
            Unit
        }
    }
}

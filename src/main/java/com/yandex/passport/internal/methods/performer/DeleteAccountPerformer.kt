/*
 * Removes the account whose uid a drop-all-tokens method carries, searching the bootstrapped
 * accounts; when no modern account has that uid nothing happens and no error is raised.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.report.reporters.ReportSource

/** Removes the account with the given uid, if there is one */
internal object DeleteAccountPerformer : (
    InternalProviderHelper,
    PassportMethod
) -> Unit {
    override fun invoke(
        helper: InternalProviderHelper,
        method: PassportMethod
    ) {
        with(helper) {
            // After this cast, method is typed as DropAllTokensByUidMethod in the block, and any
            // other method type throws ClassCastException.
            method as PassportMethod.DropAllTokensByUidMethod
            accountsRetriever.getBootstrappedAccounts()
                .getModernAccountByUid(method.uidArgument.value)
                ?.let { account ->
                    masterAccountRemover.removeAccount(account.uid, true, ReportSource.REMOVE_ACCOUNT_API)
                }
        }
    }
}

/*
 * Stores a value in one stash cell for a single account found by uid. It throws
 * AccountNotFoundException when no bootstrapped modern account has that uid; otherwise the account
 * goes to stashRepository as a one-element list.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.stash.StashKey
import com.yandex.passport.legacy.LegacyLogger

internal object SetStashPerformer : (
    InternalProviderHelper,
    PassportMethod
) -> Unit {
    override fun invoke(
        helper: InternalProviderHelper,
        method: PassportMethod
    ) {
        with(helper) {
            method as PassportMethod.StashValueMethod
            val uid = method.uidArgument.value
            val cell: StashKey = method.cellArgument.value
            val value: String = method.valueArgument.value

            // The value is logged in full at debug level, together with the uid and cell.
            LegacyLogger.debug("stashValue: uid=$uid cell=${cell.value} value='$value'")

            // The lookup comes before the cell match, so a missing account throws even when the
            // cell would match no StashKey.
            val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid) ?: run {
                throw AccountNotFoundException(uid)
            }
            // A cell whose value matches no StashKey constant is ignored without error, and
            // nothing is stored.
            StashKey.values().find {
                it.value == cell.value
            }?.let { key ->
                stashRepository.store(arrayListOf(account), key, value)
            }
        }
    }
}

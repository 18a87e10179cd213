/*
 * Stores one stash value under one cell for every listed uid that resolves to a bootstrapped
 * modern account. Uids with no account are logged and skipped. The found accounts go to
 * stashRepository together in a single store call.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.stash.StashKey
import com.yandex.passport.legacy.LegacyLogger

/**
 * See `Dependencies: [PassportMethod.StashValueBatchMethod]`
 */
internal object SetStashForAccountsPerformer : (
    InternalProviderHelper,
    PassportMethod
) -> Unit {
    override fun invoke(
        helper: InternalProviderHelper,
        method: PassportMethod
    ) {
        with(helper) {
            // for all accounts found in the list, set the value to the cell
            method as PassportMethod.StashValueBatchMethod
            val uids: List<Uid> = method.uidsArgument.value
            val cell: StashKey = method.cellArgument.value
            val value: String = method.valueArgument.value
            val masterAccounts = ArrayList<ModernAccount>()
            uids.forEach {
                // Bootstrapped accounts are fetched again for each uid, and a duplicate uid adds
                // its account twice.
                accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(it)?.let { acc ->
                    masterAccounts.add(acc)
                } ?: LegacyLogger.warn("Account with uid $it not found")
            }

            // The cell is matched to a StashKey constant by value; if none matches, nothing is
            // stored, but an empty account list is still passed to store.
            StashKey.values().find { it.value == cell.value }?.let { key ->
                stashRepository.store(masterAccounts, key, value)
            }
        }
    }
}

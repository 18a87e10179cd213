/*
 * Serves a login lookup by scanning the stored accounts for an exact match, with no network
 * involved.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod

/** The account whose machine-readable login is the given one; none is an AccountNotFoundException. */
internal class GetAccountByMachineReadableLoginPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Any> = runCatching {
        method as PassportMethod.GetAccountByMachineReadableLoginMethod
        val login = method.machineReadableLoginArgument.value
        // Rows that don't convert to a modern account are skipped. If several accounts share the
        // login, the first in storage order wins.
        val account = accountsRetriever.getBootstrappedAccounts().accountRows
            .mapNotNull { it.toModernAccount() }
            .firstOrNull { it.machineReadableLogin == login }
            ?: throw AccountNotFoundException("machineReadableLogin", login)
        account.getPassportAccount()
    }
}

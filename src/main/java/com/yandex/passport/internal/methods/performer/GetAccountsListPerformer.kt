package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod

/**
 * The accounts on the device that the caller's filter accepts, in the order the account storage
 * keeps them.
 */
internal class GetAccountsListPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<List<PassportAccountImpl>> = runCatching {
        method as PassportMethod.GetAccountsListMethod
        val filter = method.filterArgument.value
        accountsRetriever.getBootstrappedAccounts().accountRows
            .mapNotNull { it.toModernAccount() }
            .filter { filter.accept(it) }
            .map { it.getPassportAccount() }
    }
}

package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.AccountRowsHolder
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.PassportMethod

/**
 * The uid of the account whose name matches the given login once both are normalized ('.' as
 * '-', lower case); none is an AccountNotFoundException.
 */
internal class GetUidByNormalizedLoginPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Uid> = runCatching {
        method as PassportMethod.GetUidByNormalizedLoginMethod
        val login = method.normalizedLoginArgument.value
        val rows = accountsRetriever.getBootstrappedAccounts().accountRows
        val account = AccountRowsHolder.AccountLookup.findModernAccount(rows, null, login)
            ?: throw AccountNotFoundException("login", login)
        account.uid
    }
}

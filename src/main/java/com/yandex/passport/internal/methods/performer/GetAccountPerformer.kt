package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import logging.LogLevel
import logging.Logger
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod

internal class GetAccountPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever
) : MethodPerformer<PassportMethod.GetAccountByNameMethod> {
    /**
     * Lookup and logging happen outside runCatching, so exceptions from them propagate; only the
     * missing-account case becomes a failed Result.
     */
    override fun perform(method: PassportMethod.GetAccountByNameMethod) = run {
        val accountName: String = method.accountNameArgument.getValue()
        Logger.log(LogLevel.DEBUG, null, "getAccount: accountName=$accountName")
        val account = accountsRetriever.getBootstrappedAccounts().getAccountByName(accountName)
        Logger.log(LogLevel.DEBUG, null, "getAccount: masterAccount=$account")
        // A missing name yields AccountNotFoundException inside the Result, not a null value.
        runCatching {
            if (account == null) {
                throw AccountNotFoundException("name", accountName)
            }
            account.toAccountInfo()
        }
    }
}

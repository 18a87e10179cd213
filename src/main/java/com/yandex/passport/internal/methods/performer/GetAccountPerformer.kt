/*
 * Finds a bootstrapped modern account by name and returns its public passport account in a Result,
 * logging the name and the lookup outcome at debug level.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import logging.LogLevel
import logging.Logger
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod

class GetAccountPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever
) : MethodPerformer {
    /**
     * The cast and the lookup run outside runCatching, so a wrong method type or a retriever
     * failure is thrown rather than returned as a failure.
     */
    override fun perform(method: PassportMethod) = run {
        method as PassportMethod.GetAccountByNameMethod
        val accountName: String = method.accountName
        Logger.log(LogLevel.DEBUG, null, "getAccount: accountName=$accountName")
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByName(accountName)
        Logger.log(LogLevel.DEBUG, null, "getAccount: masterAccount=$account")
        runCatching {
            // A missing account becomes a failed Result holding AccountNotFoundException keyed by
            // name.
            if (account == null) {
                throw AccountNotFoundException("name", accountName)
            }
            account.getPassportAccount()
        }
    }
}

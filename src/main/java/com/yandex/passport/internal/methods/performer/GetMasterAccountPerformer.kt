/*
 * Looks up a bootstrapped modern account by uid and returns its public passport account form as a
 * Result, failing with AccountNotFoundException when no account matches.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import logging.LogLevel
import logging.Logger
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.PassportMethod

class GetMasterAccountPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever
) : MethodPerformer {
    override fun perform(method: PassportMethod) = run {
        method as PassportMethod.GetAccountByUidMethod
        val uid: Uid = method.uid
        val masterAccount = accountsRetriever.getBootstrappedAccounts()
            .getModernAccountByUid(uid)
        // Only the not-found case becomes a failure; exceptions from the cast, the retriever or
        // getPassportAccount inside map propagate as thrown exceptions.
        val result: Result<MasterAccount> = if (masterAccount != null) {
            Result.success(masterAccount)
        } else {
            Result.failure(AccountNotFoundException(uid))
        }
        result.also {
            // The log records only the uid and the success flag, before conversion to a passport
            // account.
            Logger.log(LogLevel.DEBUG, null, "Got an account with uid=$uid and success=${it.isSuccess}")
        }.map { it.getPassportAccount() }
    }
}

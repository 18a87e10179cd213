/*
 * Answers whether an account's master token is still usable from local state alone, with no
 * network call, after finding the modern account by uid among the bootstrapped accounts.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod

/** Whether the account with the given uid still holds a usable master token. */
internal class IsMasterTokenValidPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Boolean> = runCatching {
        method as PassportMethod.IsMasterTokenValidMethod
        val uid = method.uidArgument.value
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        // The missing-account throw above becomes a failed Result through runCatching, not a false
        // answer.
        !account.masterToken.isInvalid
    }
}

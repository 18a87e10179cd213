package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.GetClientTokenUseCase

/**
 * The OAuth token of the account with the given uid for the host app's client: the stored one,
 * or one the backend issues for the account's master token.
 */
internal class GetTokenPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val getClientTokenUseCase: GetClientTokenUseCase,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<ClientToken> = runBlockingCatchingFlat {
        method as PassportMethod.GetTokenMethod
        val uid = method.uidArgument.value
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        getClientTokenUseCase(GetClientTokenUseCase.Params(account, null))
    }
}

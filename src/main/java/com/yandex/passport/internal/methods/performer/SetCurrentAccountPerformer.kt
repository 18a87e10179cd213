package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase

/**
 * Makes the account with the given uid the current one (see [setCurrentAccountCoroutine]): the
 * selection is stored, then [useCase] confirms the account and reports the change.
 */
internal class SetCurrentAccountPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val currentAccountManager: CurrentAccountResolver,
    val useCase: SetCurrentAccountUseCase,
) : MethodPerformer {

    /** Stores [uid] as the current account's; an unknown uid fails with AccountNotFoundException. */
    fun setCurrentAccount(uid: Uid): Result<Unit> = runCatching {
        accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid) ?: throw AccountNotFoundException(uid)
        currentAccountManager.setCurrentAccount(uid)
    }

    override fun perform(method: PassportMethod): Result<Any?> = runBlockingCatchingFlat {
        setCurrentAccountCoroutine(this@SetCurrentAccountPerformer, method as PassportMethod.SetCurrentAccountMethod)
    }
}

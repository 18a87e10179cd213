package com.yandex.passport.internal.autologin

import com.yandex.passport.api.AutoLoginMode
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.MethodPerformer

/**
 * Signs the host app in without a screen, as the single-account autologin does: the accounts that
 * pass the caller's filter go to [AutoLoginUseCase], which takes exactly one that has not opted out
 * of autologin and gets a client token for it. That account becomes the current one and is the
 * answer; otherwise the call fails.
 */
internal class AutoLoginPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val currentAccountManager: CurrentAccountResolver,
    private val autoLoginUseCase: AutoLoginUseCase,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<PassportAccountImpl> = runBlockingCatching {
        method as PassportMethod.TryAutoLoginMethod
        val filter = method.filterArgument.value
        val candidates = accountsRetriever.getBootstrappedAccounts().accountRows
            .mapNotNull { it.toModernAccount() }
            .filter { filter.accept(it) }
        val account = autoLoginUseCase(
            AutoLoginUseCase.Params(AutoLoginMode.SINGLE_ACCOUNT, ArrayList<MasterAccount>(candidates))
        ).getOrThrow() ?: throw AccountNotFoundException("filter", filter.toString())
        currentAccountManager.setCurrentAccount(account.uid)
        account.getPassportAccount()
    }
}

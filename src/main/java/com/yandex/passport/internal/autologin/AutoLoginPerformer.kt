package com.yandex.passport.internal.autologin

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.MethodPerformer
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * Signs the host app in without a screen when the choice is plain, as the single-account
 * autologin does: exactly one account passes the caller's filter and has not opted out of
 * autologin. That account becomes the current one and is the answer; otherwise the call fails.
 */
internal class AutoLoginPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val preferenceStorage: PreferenceStorage,
    private val currentAccountManager: CurrentAccountResolver,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<PassportAccountImpl> = runCatching {
        method as PassportMethod.TryAutoLoginMethod
        val filter = method.filterArgument.value
        val candidates = accountsRetriever.getBootstrappedAccounts().accountRows
            .mapNotNull { it.toModernAccount() }
            .filter { filter.accept(it) }
        val account = candidates.singleOrNull()
            ?.takeUnless { preferenceStorage.forUid(it.uid).autologinDisabled }
            ?: throw AccountNotFoundException("filter", filter.toString())
        currentAccountManager.setCurrentAccount(account.uid)
        account.getPassportAccount()
    }
}

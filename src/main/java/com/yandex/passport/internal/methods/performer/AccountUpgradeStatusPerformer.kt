package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod

/**
 * The upgrade status stored with the account with the given uid (the account refresh keeps it up
 * to date).
 */
internal class AccountUpgradeStatusPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<UpgradeStatus> = runCatching {
        method as PassportMethod.GetAccountUpgradeStatusMethod
        val uid = method.uid
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        account.upgradeStatus
    }
}

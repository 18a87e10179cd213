package com.yandex.passport.internal.upgrader

import android.content.Context
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.stash.StashKey

/** Writes values into the stash that the account storage keeps with each account. */
internal class StashUpdater(
    private val context: Context,
    private val accountsUpdater: AccountsUpdater,
) {
    fun getContext(): Context = context

    /** Keeps [status] as the account's upgrade status (by ordinal). */
    fun setUpgradeStatus(account: MasterAccount, status: UpgradeStatus) {
        update(account, StashKey.UPGRADE_STATUS to status.ordinal.toString())
    }

    /** Writes [value] into the cell [key] of each of [accounts]. */
    fun store(accounts: List<MasterAccount>, key: StashKey, value: String) {
        accounts.forEach { update(it, key to value) }
    }

    /** Writes all [items] into the account's stash in one update of the stored account. */
    fun update(account: MasterAccount, vararg items: Pair<StashKey, String>) {
        val modernAccount = account as? ModernAccount ?: return
        var stash = modernAccount.stash
        for ((key, value) in items) {
            stash = stash.with(key, value)
        }
        accountsUpdater.addOrUpdateAccount(modernAccount.copy(stash = stash).toAccountRow())
    }
}

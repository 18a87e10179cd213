/*
 * Keeps the current account in a state flow, resolving it from the bootstrapped accounts by the
 * stored uid or, failing that, the stored login. The flow is seeded once at construction.
 * setCurrentAccount writes the uid and re-resolves, while onAccountChanged publishes a given
 * account without touching storage.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.internal.AccountRowsHolder
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.storage.PreferenceStorage
import kotlinx.coroutines.flow.MutableStateFlow

class CurrentAccountResolver(
    val preferenceStorage: PreferenceStorage,
    private val accountsRetriever: BootstrappedAccountsRetriever,
) {

    val currentAccount = MutableStateFlow(getCurrentAccount())

    fun getCurrentAccount(): ModernAccount? {
        return findAccount(accountsRetriever.getBootstrappedAccounts())
    }

    fun findAccount(accountsSnapshot: AccountRowsHolder): ModernAccount? {
        // The login fallback also runs when a uid is stored but names no account in the snapshot;
        // with no match either way the result is null.
        return preferenceStorage.currentUid?.let { currentUid ->
            accountsSnapshot.getModernAccountByUid(currentUid)
        } ?: preferenceStorage.currentLogin?.let { currentLogin ->
            accountsSnapshot.getModernAccountByName(currentLogin)
        }
    }

    /** Stores the uid as the current account and publishes the account it names. */
    fun setCurrentAccount(uid: Uid) {
        preferenceStorage.currentUid = uid
        // Re-resolving means an unknown uid can publish the stored login's account, or null.
        currentAccount.value = getCurrentAccount()
    }

    /** Publishes [account] as the current one, after its selection was stored. */
    fun onAccountChanged(account: ModernAccount?) {
        currentAccount.value = account
    }

    fun getCurrentUid(): Uid? {
        return preferenceStorage.currentUid ?: getCurrentAccount()?.uid
    }
}

package com.yandex.passport.internal.core.accounts

import android.content.SharedPreferences
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer

/**
 * Remembers the names of the device accounts it last saw and tells the host app when accounts
 * appeared or disappeared since then (e.g. after another app's removal took or gave some back).
 */
class AccountTracker(
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
    private val preferences: SharedPreferences,
    private val accountsChangesAnnouncer: AccountsChangesAnnouncer,
) {

    /** Compares the accounts held now with the last seen ones, announces the change and remembers them. */
    fun checkAccounts() {
        val current = androidAccountManagerHelper.getAccounts().map { it.name }.toSet()
        val known = preferences.getStringSet(KEY_ACCOUNT_NAMES, null)
        if (known != null) {
            if ((current - known).isNotEmpty()) accountsChangesAnnouncer.announceAccountAdded()
            if ((known - current).isNotEmpty()) accountsChangesAnnouncer.announceAccountRemoved()
        }
        preferences.edit().putStringSet(KEY_ACCOUNT_NAMES, current).apply()
    }

    private companion object {
        const val KEY_ACCOUNT_NAMES = "tracked_account_names"
    }
}

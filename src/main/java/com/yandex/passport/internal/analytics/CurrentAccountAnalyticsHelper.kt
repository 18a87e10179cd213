package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.AccountRowsHolder
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * Reports, when the SDK starts, the accounts the device holds: how many there are, how many of
 * them are readable (modern) accounts, and the current account with whether it is among them.
 */
class CurrentAccountAnalyticsHelper(
    private val analyticsTrackerWrapper: AnalyticsTrackerWrapper,
    private val preferenceStorage: PreferenceStorage,
) {

    fun reportAccounts(rows: AccountRowsHolder) {
        val modernAccounts = rows.modernAccounts.filterNotNull()
        val currentUid = preferenceStorage.currentUid
        analyticsTrackerWrapper.trackEvent(
            AnalyticsEvents.CoreEvent.accountsRetrieval,
            mapOf(
                "accounts_num" to rows.accountRows.size,
                "modern_accounts_num" to modernAccounts.size,
                "current_uid" to currentUid?.value,
                "current_account_found" to (currentUid != null && modernAccounts.any { it.uid == currentUid })
            )
        )
    }
}

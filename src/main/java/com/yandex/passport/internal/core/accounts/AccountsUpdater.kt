package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.core.tokens.MasterTokenRevoker
import com.yandex.passport.internal.report.reporters.PlaceParam
import com.yandex.passport.internal.stash.StashKey
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.report.reporters.ErrorReporter
import android.content.Context
import com.yandex.passport.internal.report.reporters.ReportSource

/**
 * Writes account changes to the system account storage and announces them.
 */
class AccountsUpdater(
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
    private val accountsChangesAnnouncer: AccountsChangesAnnouncer,
    private val eventReporter: EventReporter,
    /** Revokes the master token of an account removed on logout. */
    private val masterTokenRevoker: MasterTokenRevoker,
    /** The stash reporter that its provider passes; nothing here reports through it yet. */
    val stashReporter: ErrorReporter,
    /** Reports master tokens dropped or found bad, with the place that found them. */
    val reporter: AuthReporter,
) {

    /** The system account storage the accounts are written to. */
    val accountManagerWrapper: AndroidAccountManagerHelper get() = androidAccountManagerHelper

    val context: Context get() = accountsChangesAnnouncer.context

    interface UpdateCallback {
        fun onSuccess()
        fun onFailure(ex: Exception)
    }

    /**
     * Adds the row, or overwrites the stored account of the same name. True when it was added.
     */
    fun addOrUpdateAccount(row: AccountRow): Boolean {
        val added = androidAccountManagerHelper.addAccount(row)
        if (added) {
            accountsChangesAnnouncer.announceAccountAdded()
        } else {
            androidAccountManagerHelper.updateAccount(row)
            accountsChangesAnnouncer.announceTokenChanged()
        }
        return added
    }

    /**
     * Removes the account from the system storage; on [logout] its master token is revoked as well.
     * [logout] and [revokePlace] go to the report.
     */
    fun deleteAccount(account: ModernAccount, callback: UpdateCallback, logout: Boolean, revokePlace: ReportSource) {
        try {
            if (!androidAccountManagerHelper.removeAccount(account.androidAccount)) {
                callback.onFailure(IllegalStateException("account ${account.uid} was not removed"))
                return
            }
            if (logout) {
                masterTokenRevoker.revoke(account)
            }
            eventReporter.reportEvent(
                AnalyticsEvents.LocalEvent(EVENT_ACCOUNT_REMOVED),
                mapOf("uid" to account.uid.value.toString(), "logout" to logout.toString(), "place" to revokePlace.value)
            )
            accountsChangesAnnouncer.announceAccountRemoved()
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }

    /**
     * The backend rejected the account's master token at [place]: the stored token is dropped, so
     * the account stays but has to sign in again.
     */
    fun invalidateMasterToken(account: MasterAccount, place: PlaceParam) {
        androidAccountManagerHelper.updateAccount(account.accountRow.copy(masterToken = null))
        eventReporter.reportEvent(
            AnalyticsEvents.LocalEvent(EVENT_MASTER_TOKEN_DROPPED),
            mapOf("uid" to account.uid.value.toString(), "place" to place.reason(null))
        )
        accountsChangesAnnouncer.announceTokenChanged()
    }

    /** Stores the refreshed [account] over the stored one of its name and tells the host app why. */
    fun updateAccount(account: ModernAccount, event: AnalyticsEvents.CoreEvent) {
        androidAccountManagerHelper.updateAccount(account.toAccountRow())
        eventReporter.reportEvent(event, mapOf("uid" to account.uid.value.toString()))
        AccountsChangesAnnouncer.announce(context, event)
    }

    /** Writes [items] into the stored account's stash; a null value clears its key. */
    fun updateStash(account: ModernAccount, vararg items: Pair<StashKey, String?>) {
        var stash = account.stash
        for ((key, value) in items) {
            stash = stash.with(key, value, nullsNallowed = true)
        }
        androidAccountManagerHelper.updateAccount(account.copy(stash = stash).toAccountRow())
    }

    /** Keeps [userInfoMeta] (the stored user info's tag) with the stored account. */
    fun updateUserInfoMeta(account: ModernAccount, userInfoMeta: String) {
        androidAccountManagerHelper.updateAccount(account.toAccountRow().copy(userInfoMeta = userInfoMeta))
    }

    private companion object {
        const val EVENT_ACCOUNT_REMOVED = "account_removed"
        const val EVENT_MASTER_TOKEN_DROPPED = "master_token_dropped"
    }
}

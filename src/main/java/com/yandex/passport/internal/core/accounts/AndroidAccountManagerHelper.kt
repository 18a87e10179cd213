package com.yandex.passport.internal.core.accounts

import accounttype.ViewFinder
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.network.backend.TombstoneRemoteSource
import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.AccountRow

/**
 * Keeps the login SDK's accounts in the system AccountManager: the master token as the password,
 * the other fields of an [AccountRow] as user data.
 */
class AndroidAccountManagerHelper(private val accountManager: AccountManager) {

    /** The accounts module's form; of its arguments, only the tombstone store is kept. */
    constructor(
        accountManager: AccountManager,
        masterTokenEncrypter: MasterTokenEncrypter,
        context: Context,
        eventReporter: EventReporter,
        stashReporter: ErrorReporter,
        preferenceStorage: PreferenceStorage,
        clock: SystemTimeProvider,
        backendClient: TombstoneRemoteSource,
    ) : this(accountManager) {
        this.backendClient = backendClient
    }

    /** The tombstone store that a finished removal clears; set by the accounts module's form. */
    lateinit var backendClient: TombstoneRemoteSource
        private set

    fun getAccounts(): Array<Account> = accountManager.getAccountsByType(ViewFinder.accountType)

    fun getAccountRows(): List<AccountRow> = getAccounts().map { account ->
        AccountRow(
            name = account.name,
            masterToken = accountManager.getPassword(account),
            uid = accountManager.getUserData(account, KEY_UID),
            userInfoBody = accountManager.getUserData(account, KEY_USER_INFO_BODY),
            userInfoMeta = accountManager.getUserData(account, KEY_USER_INFO_META),
            stashBody = accountManager.getUserData(account, KEY_STASH),
        )
    }

    /**
     * Adds the account of the row; false when an account of that name is already stored.
     */
    fun addAccount(row: AccountRow): Boolean {
        // Absent fields are left out; they read back as null.
        val userData = Bundle().apply {
            row.uid?.let { putString(KEY_UID, it) }
            row.userInfoBody?.let { putString(KEY_USER_INFO_BODY, it) }
            row.userInfoMeta?.let { putString(KEY_USER_INFO_META, it) }
            row.stashBody?.let { putString(KEY_STASH, it) }
        }
        return accountManager.addAccountExplicitly(Account(row.name, ViewFinder.accountType), row.masterToken, userData)
    }

    fun updateAccount(row: AccountRow) {
        val account = Account(row.name, ViewFinder.accountType)
        accountManager.setPassword(account, row.masterToken)
        accountManager.setUserData(account, KEY_UID, row.uid)
        accountManager.setUserData(account, KEY_USER_INFO_BODY, row.userInfoBody)
        accountManager.setUserData(account, KEY_USER_INFO_META, row.userInfoMeta)
        accountManager.setUserData(account, KEY_STASH, row.stashBody)
    }

    fun removeAccount(account: Account): Boolean = accountManager.removeAccountExplicitly(account)

    /** Whether the system storage keeps an auth token of the type [error] for [account]. */
    fun hasAuthTokenError(account: Account, error: String): Boolean = accountManager.peekAuthToken(account, error) != null

    private companion object {
        const val KEY_UID = "uid"
        const val KEY_USER_INFO_BODY = "user_info_body"
        const val KEY_USER_INFO_META = "user_info_meta"
        const val KEY_STASH = "stash"
    }
}

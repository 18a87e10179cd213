package com.yandex.passport.internal.storage

import android.content.Context
import androidx.core.content.edit
import com.yandex.passport.internal.entities.Uid

/**
 * The login SDK's own preferences: which stored account is the current one.
 */
class PreferenceStorage(context: Context) {

    private val preferences = context.getSharedPreferences("yandex_am_storage", Context.MODE_PRIVATE)

    var currentUid: Uid?
        get() = preferences.getString(KEY_CURRENT_UID, null)?.let { Uid.parse(it) }
        set(value) = preferences.edit { putString(KEY_CURRENT_UID, value?.toSerializedString()) }

    var currentLogin: String?
        get() = preferences.getString(KEY_CURRENT_LOGIN, null)
        set(value) = preferences.edit { putString(KEY_CURRENT_LOGIN, value) }

    var isBootstrapped: Boolean
        get() = preferences.getBoolean(KEY_BOOTSTRAPPED, false)
        set(value) = preferences.edit { putBoolean(KEY_BOOTSTRAPPED, value) }

    /** Set once every account's own preference has been written. */
    var accountsPreferenceSet: Boolean
        get() = preferences.getBoolean(KEY_ACCOUNTS_PREFERENCE_SET, false)
        set(value) = preferences.edit { putBoolean(KEY_ACCOUNTS_PREFERENCE_SET, value) }

    /** Turns autologin off for the whole app. */
    var autoLoginDisabled: Boolean
        get() = preferences.getBoolean(KEY_AUTO_LOGIN_DISABLED, false)
        set(value) = preferences.edit { putBoolean(KEY_AUTO_LOGIN_DISABLED, value) }

    /** The preferences kept for one account, under keys that carry its uid. */
    fun forUid(uid: Uid): AccountPreferences = AccountPreferences(uid.toSerializedString())

    inner class AccountPreferences(private val uidKey: String) {
        var preferenceSet: Boolean
            get() = preferences.getBoolean("$uidKey/$KEY_PREFERENCE_SET", false)
            set(value) = preferences.edit { putBoolean("$uidKey/$KEY_PREFERENCE_SET", value) }

        /** The same flag as [preferenceSet], which the logout's use case sets: no autologin for the account. */
        var autologinDisabled: Boolean by ::preferenceSet

        /** When the account was last synchronized on request, oldest first (milliseconds). */
        var timestamps: List<Long>
            get() = preferences.getString("$uidKey/$KEY_SYNC_TIMESTAMPS", null)
                ?.split(',')?.mapNotNull { it.toLongOrNull() } ?: emptyList()
            set(value) = preferences.edit { putString("$uidKey/$KEY_SYNC_TIMESTAMPS", value.joinToString(",")) }
    }

    private companion object {
        const val KEY_BOOTSTRAPPED = "is_bootstrapped"
        const val KEY_ACCOUNTS_PREFERENCE_SET = "accounts_preference_set"
        const val KEY_PREFERENCE_SET = "preference_set"
        const val KEY_AUTO_LOGIN_DISABLED = "auto_login_disabled"
        const val KEY_SYNC_TIMESTAMPS = "sync_timestamps"

        const val KEY_CURRENT_UID = "current_account_uid"
        const val KEY_CURRENT_LOGIN = "current_account_name"
    }
}

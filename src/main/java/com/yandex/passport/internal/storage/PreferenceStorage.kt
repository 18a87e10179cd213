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

    private companion object {
        const val KEY_BOOTSTRAPPED = "is_bootstrapped"

        const val KEY_CURRENT_UID = "current_account_uid"
        const val KEY_CURRENT_LOGIN = "current_account_name"
    }
}

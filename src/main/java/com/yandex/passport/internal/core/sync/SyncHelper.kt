package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import com.yandex.passport.R

/**
 * Turns on the SDK's sync adapter (the accounts backup) for a device account, under the host
 * app's passport sync authority.
 */
class SyncHelper(private val context: Context) {

    private val authority: String
        get() = context.getString(R.string.passport_sync_adapter_content_authority)

    fun enableSync(account: Account) {
        ContentResolver.setIsSyncable(account, authority, 1)
        ContentResolver.setSyncAutomatically(account, authority, true)
    }
}

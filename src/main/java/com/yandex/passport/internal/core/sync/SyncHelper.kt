package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.yandex.passport.R
import com.yandex.passport.common.SystemTimeProvider

/**
 * Turns on the SDK's sync adapter (the accounts backup) for a device account, under the host
 * app's passport sync authority; where a [syncPeriod] (ms) is given, the sync also runs that often.
 * The [clock] that `BadgesComponentProvider` hands in is kept; nothing reads it.
 */
class SyncHelper(
    private val context: Context,
    private val authority: String = context.getString(R.string.passport_sync_adapter_content_authority),
    private val syncPeriod: Long = 0,
    val clock: SystemTimeProvider = SystemTimeProvider(),
) {

    fun enableSync(account: Account) {
        ContentResolver.setIsSyncable(account, authority, 1)
        ContentResolver.setSyncAutomatically(account, authority, true)
        if (syncPeriod > 0) ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, syncPeriod / 1000)
    }
}

package com.yandex.passport.internal.link_auth

import android.content.SharedPreferences
import com.yandex.passport.common.SystemTimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The link-auth polling counters (per day and per ten minutes) in the SDK's preferences. */
internal class PollingStorage(
    @JvmField val preferences: SharedPreferences,
    @JvmField val timeSource: SystemTimeProvider,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun update() = withContext(Dispatchers.IO, PollingStorageUpdateAction(this, null) as suspend CoroutineScope.() -> Unit)
}

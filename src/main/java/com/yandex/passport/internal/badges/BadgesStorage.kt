package com.yandex.passport.internal.badges

import android.content.Context
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.report.reporters.BadgesReporter
import java.io.File
import kotlinx.coroutines.withContext

internal class BadgesStorage(
    context: Context,
    val coroutineDispatchers: CoroutineComponent,
    val timeProvider: TimeProvider,
    val badgesReporter: BadgesReporter
) {

    /**
     * Private preferences hold the "last_update" time of the cached config.
     */
    val preferences = context.getSharedPreferences("badges", Context.MODE_PRIVATE)

    /**
     * The cache file lives in internal storage, so it is removed with app data.
     */
    val cacheFile = File(context.filesDir, "badges")

    /**
     * Marks the cached config as unusable: the "last_update" time goes first, so a cache file
     * that outlives the delete still reads as stale. Failures are swallowed.
     */
    suspend fun notifyBadgesConfigCorrupted() = withContext(coroutineDispatchers.ioDispatcher) {
        try {
            preferences.edit().remove("last_update").commit()
            cacheFile.delete()
        } catch (e: Exception) {
        }
        Unit
    }
}

package com.yandex.passport.internal.badges

import android.content.Context
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.report.reporters.BadgesReporter
import java.io.File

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
}

package com.yandex.passport.internal.usecase

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.report.reporters.PassportInitReporter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Sends the passport init report at most once a day: the time of the last one is kept under
 * "last_update" in the use case's own preferences (stamped by RefreshLastUpdateFunction).
 */
class LimitedPassportInitReportUseCase(
    context: Context,
    private val dispatchers: CoroutineDispatchers,
    private val applicationDetails: CommonConfig,
    private val passportInitReporter: PassportInitReporter
) {
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("passport_init_report", Context.MODE_PRIVATE)

    @JvmField
    val clock = SystemTimeProvider()

    /** A stamp in the future, as after a clock change, counts as stale, like a missing one. */
    suspend fun run() {
        val elapsed = clock.now() - preferences.getLong("last_update", 0L)
        if (elapsed >= 0L && elapsed < TimeUnit.DAYS.toMillis(1L)) return
        passportInitReporter.reportInit(applicationDetails)
        refreshLastUpdate()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun refreshLastUpdate() = withContext(
        dispatchers.io,
        RefreshLastUpdateFunction(this, null) as suspend CoroutineScope.() -> Boolean
    )
}

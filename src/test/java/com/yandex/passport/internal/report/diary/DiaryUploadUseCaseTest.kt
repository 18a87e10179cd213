/*
 * Builds the process component for its dispatchers, flags and report context. It records three
 * calls of one method in the diary database, two from two days back and one from now, and runs the
 * upload use case twice. The first run uploads all three entries and reports one event per day
 * with that day's count. The second run finds nothing left and reports nothing more.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.di.component.DaggerPassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.coroutineDispatchers
import com.yandex.passport.internal.di.module.DatabaseModule
import com.yandex.passport.internal.di.module.PassportDatabaseProvider
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MetricaReporter
import io.appmetrica.analytics.AppMetricaYandex
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class DiaryUploadUseCaseTest {

    /** Calls kept on two days are reported a day at a time, each with its own count, and an upload takes them once. */
    @Test
    fun eachDayIsReportedWithItsOwnCountsAndUploadedOnce() {
        val context = RuntimeEnvironment.getApplication()
        val reporter = AppMetricaYandex.getReporter(context, "diary-test")
        val component = DaggerPassportProcessGlobalComponent.builder()
            .setApplicationContext(context)
            .setIReporterInternal(reporter)
            .setProperties(Properties.Factory.from(Properties.Builder()))
            .build()
        // The recorder and the upload wrapper both take their DAOs from this one database, so the
        // upload sees the recorded rows.
        val database = PassportDatabaseProvider(DatabaseModule(), Provider { context }, 0).get() as PassportDatabase
        val now = System.currentTimeMillis()
        val twoDaysAgo = now - TimeUnit.DAYS.toMillis(2)
        val dispatchers = component.coroutineDispatchers
        val recorder = DiaryEntityRecorder(database.getDiaryDao(), dispatchers)
        runBlocking {
            // Two entries a millisecond apart two days back and one entry now; the assertions
            // below expect them as counts 2 and 1.
            listOf(twoDaysAgo, twoDaysAgo + 1, now).forEach {
                recorder.recordMethodEntity(DiaryMethodEntity(name = "GetAccountsList", isUiMethod = false, issuedAt = it)).getOrThrow()
            }
        }
        val useCase = DiaryUploadUseCase(
            dispatchers,
            component.flagRepository,
            DiaryUploadDaoWrapper(database.getDiaryEntryDao(), dispatchers),
            SystemTimeProvider(),
            DiaryReporter(EventReporter(MetricaReporter(reporter), component.reportContext, component.featureFlags))
        )

        // run returns the number of entries uploaded, all three on the first run.
        assertEquals(3, runBlocking { useCase.run() }.getOrThrow())
        val methodReports = reporter.reported.filter { it.startsWith("event dear_diary.methods.GetAccountsList ") }
        // Each report line is cut to the text between the method name and the first comma, leaving
        // the count part in report order, older day first.
        assertEquals(listOf("{count=2", "{count=1"), methodReports.map { it.substringAfter("GetAccountsList ").substringBefore(",") })

        // The second run uploads nothing and adds no event, so the methods events stay at two.
        assertEquals(0, runBlocking { useCase.run() }.getOrThrow())
        assertEquals(2, reporter.reported.count { it.startsWith("event dear_diary.methods.") })
    }
}

/*
 * Walks the diary in fixed 24-hour windows counted from the first kept call's timestamp, not in
 * calendar days. Each window is read, reported and marked before the next one starts. Any error is
 * caught once in run and reported, and all work happens on the IO dispatcher.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Uploads the diary: the calls not uploaded yet are counted day by day, from the first one kept,
 * each day's counts are sent as reports and its rows marked as taken by an upload. The answer is
 * how many method calls were uploaded.
 */
internal class DiaryUploadUseCase(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val flagRepository: FlagRepository,
    private val daoWrapper: DiaryUploadDaoWrapper,
    private val timeProvider: SystemTimeProvider,
    private val diaryReporter: DiaryReporter,
) {
    @JvmName("run")
    suspend fun run(): Result<Int> = withContext(coroutineDispatchers.io) {
        runCatching {
            // With the flag off nothing is read and the answer is success(0).
            if (flagRepository.get(FeatureFlags.CommonFlags.dearDiary)) uploadDiaryForIntervals() else 0
        }.onFailure { diaryReporter.reportError(it) }
    }

    suspend fun uploadDiaryForIntervals(): Int {
        val now = timeProvider.now()
        // When there is no kept row, nothing is sent, not even the total event.
        var dayStart = daoWrapper.getFirstIssueTimestamp() ?: return 0
        var uploaded = 0
        // Example: the first row is at T and now is T + 1.5 days, giving windows [T, T+DAY-1] and
        // [T+DAY, now]. The loop stops at T + 2 days.
        while (dayStart <= now) {
            // Both ends are inclusive, so windows never overlap. The last window is cut at now,
            // which leaves calls made after the run started for a later run.
            val dayEnd = minOf(dayStart + DAY - 1, now)
            val methods = uploadDiaryMethodsForDay(dayStart, dayEnd)
            val parameters = uploadDiaryParametersForDay(dayStart, dayEnd)
            // Only a window with some count is marked, so an empty window creates no upload row.
            // Every window in a run shares the same upload time, now.
            if (methods + parameters > 0) daoWrapper.markUploaded(dayStart, dayEnd, now)
            // Parameter counts are reported, but only method counts add to the answer.
            uploaded += methods
            dayStart += DAY
        }
        diaryReporter.reportUpload(uploaded)
        return uploaded
    }

    suspend fun uploadDiaryMethodsForDay(from: Long, to: Long): Int {
        val counts = daoWrapper.getMethodCounts(from, to)
        counts.forEach { diaryReporter.reportMethod(it) }
        // The answer is the sum of calls, not the number of distinct methods: counts of 2 and 3
        // give 5.
        return counts.sumOf { it.count }
    }

    suspend fun uploadDiaryParametersForDay(from: Long, to: Long): Int {
        val counts = daoWrapper.getParameterCounts(from, to)
        counts.forEach { diaryReporter.reportParameter(it) }
        return counts.sumOf { it.count }
    }

    private companion object {
        val DAY = TimeUnit.DAYS.toMillis(1)
    }
}

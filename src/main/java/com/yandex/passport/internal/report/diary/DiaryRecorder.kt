package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.methods.PassportMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the SDK's diary (the provider methods called and their arguments, while the dear_diary
 * flag is on) in its database; the rows are written one at a time, in the order of the calls.
 */
internal class DiaryRecorder(
    private val flagRepository: FlagRepository,
    private val timeProvider: SystemTimeProvider,
    private val entityRecorder: DiaryEntityRecorder,
    private val argumentsRecorder: DiaryArgumentsRecorder,
    coroutineComponent: CoroutineComponent,
) {
    private val scope = CoroutineScope(coroutineComponent.ioDispatcher.limitedParallelism(1))
    // A row's write suspends (Room), which frees the dispatcher: the lock keeps the calls' order.
    private val writeLock = Mutex()

    fun recordMethod(method: PassportMethod) {
        if (!flagRepository.get(FeatureFlags.CommonFlags.dearDiary)) return
        val entity = DiaryMethodEntity(name = method.name, isUiMethod = false, issuedAt = timeProvider.now())
        scope.launch {
            writeLock.withLock {
                entityRecorder.recordMethodEntity(entity)
                argumentsRecorder.recordMethodArguments(method)
            }
        }
    }
}

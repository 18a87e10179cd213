package com.yandex.passport.internal.report.diary

import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.methods.PassportMethod

/**
 * The SDK's diary of the methods the host app called through the provider: while the
 * "dear_diary" flag is on, each call is kept as a [DiaryMethodEntity] until an upload takes it.
 */
internal class DiaryRecorder(
    private val flagRepository: FlagRepository,
) {
    private val pending = ArrayList<DiaryMethodEntity>()

    fun recordMethod(method: PassportMethod) {
        if (!flagRepository.get(FeatureFlags.CommonFlags.dearDiary)) return
        val entity = DiaryMethodEntity(name = method.name, isUiMethod = false, issuedAt = System.currentTimeMillis())
        synchronized(pending) { pending.add(entity) }
    }

    /** Hands over the records kept since the last upload and forgets them. */
    fun takePending(): List<DiaryMethodEntity> = synchronized(pending) {
        ArrayList(pending).also { pending.clear() }
    }
}

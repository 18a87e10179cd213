package com.yandex.passport.internal.report.diary

import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.database.diary.DiaryUploadEntity
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.methods.PassportMethod

/**
 * Keeps the SDK's diary (the provider methods called, while the dear_diary flag is on) in its
 * database; an upload marks the rows not uploaded yet as taken by a new upload row.
 */
internal class DiaryRecorder(
    private val flagRepository: FlagRepository,
    private val database: PassportDatabase,
) {
    fun recordMethod(method: PassportMethod) {
        if (!flagRepository.get(FeatureFlags.CommonFlags.dearDiary)) return
        val entity = DiaryMethodEntity(name = method.name, isUiMethod = false, issuedAt = System.currentTimeMillis())
        database.getDiaryDao().insertMethod(entity)
    }

    /** Returns how many method calls the new upload took. */
    fun takePending(): Int {
        val diary = database.getDiaryEntryDao()
        val now = System.currentTimeMillis()
        val count = diary.getMethodCounts(0, now).sumOf { it.count }
        val uploadId = diary.insertUpload(DiaryUploadEntity(uploadedAt = now))
        diary.assignMethodUpload(0, now, uploadId)
        diary.assignParameterUpload(0, now, uploadId)
        return count
    }
}

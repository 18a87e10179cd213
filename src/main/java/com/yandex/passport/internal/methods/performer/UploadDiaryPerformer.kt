package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.report.diary.DiaryRecorder

/**
 * Marks the diary records kept since the last upload as uploaded; the answer is how many method
 * calls they hold (the "UPLOAD_DIARY_RESULT_KEY" number).
 */
internal class UploadDiaryPerformer(
    private val diaryRecorder: DiaryRecorder,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Int> = runCatching {
        method as PassportMethod.UploadDiaryMethod
        diaryRecorder.takePending()
    }
}

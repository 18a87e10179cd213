package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase
import kotlinx.coroutines.runBlocking

/**
 * Uploads the diary kept since the last upload (see [DiaryUploadUseCase]); the answer is how many
 * method calls it held (the "UPLOAD_DIARY_RESULT_KEY" number).
 */
internal class UploadDiaryPerformer(
    private val diaryUploadUseCase: DiaryUploadUseCase,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Int> = runBlocking {
        method as PassportMethod.UploadDiaryMethod
        diaryUploadUseCase.run()
    }
}

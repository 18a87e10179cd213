/*
 * Resumable frame for uploadDiaryParametersForDay, which has one suspension point. It holds the
 * use case and the result it resumes with. Resuming stores that result, sets the label flag and
 * hands the frame back to the method.
 */
package com.yandex.passport.internal.report.diary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryUploadUseCase", f = "DiaryUploadUseCase.kt", l = {108}, m = "uploadDiaryParametersForDay-96VSug8")
public final class UploadParametersForDayContinuation extends ContinuationImpl {
    public DiaryUploadUseCase savedUseCase;
    public Object result;
    public int label;
    public final DiaryUploadUseCase useCase;

    public UploadParametersForDayContinuation(DiaryUploadUseCase diaryUploadUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = diaryUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flagging the sign bit tells the resumed call to continue this frame, while the lower
        // bits still record the one step.
        this.label |= Integer.MIN_VALUE;
        // The zero arguments are placeholders. On resume the callee reads its state from
        // this frame.
        return this.useCase.uploadDiaryParametersForDay(0L, 0L, this);
    }
}

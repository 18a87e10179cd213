/*
 * Resumable frame for the use case's uploadDiaryMethodsForDay method, which suspends at one point.
 * It keeps the use case and the resume result. invokeSuspend records the result, flags the label
 * and calls the method again with this frame.
 */
package com.yandex.passport.internal.report.diary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryUploadUseCase", f = "DiaryUploadUseCase.kt", l = {93}, m = "uploadDiaryMethodsForDay-96VSug8")
public final class UploadMethodsForDayContinuation extends ContinuationImpl {
    public DiaryUploadUseCase savedUseCase;
    public Object result;
    public int label;
    public final DiaryUploadUseCase useCase;

    public UploadMethodsForDayContinuation(DiaryUploadUseCase diaryUploadUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = diaryUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks the frame as already in progress, while the low bits keep the step,
        // here the single suspension point.
        this.label |= Integer.MIN_VALUE;
        // The zero arguments are placeholders. On resume the callee takes its state from this
        // frame, not from them.
        return this.useCase.uploadDiaryMethodsForDay(0L, 0L, this);
    }
}

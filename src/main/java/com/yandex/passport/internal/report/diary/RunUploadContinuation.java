/*
 * Resumable frame for the upload use case's run method, which suspends at two points. It keeps the
 * use case in two fields across those points. On resume, invokeSuspend stores the result, sets the
 * label's sign bit and re-enters run with this frame as its only argument.
 */
package com.yandex.passport.internal.report.diary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryUploadUseCase", f = "DiaryUploadUseCase.kt", l = {39, 40}, m = "run-gIAlu-s")
public final class RunUploadContinuation extends ContinuationImpl {
    public DiaryUploadUseCase savedUseCase;
    public DiaryUploadUseCase resumedUseCase;
    public Object result;
    public int label;
    public final DiaryUploadUseCase useCase;

    public RunUploadContinuation(DiaryUploadUseCase diaryUploadUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = diaryUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.run(this);
    }
}

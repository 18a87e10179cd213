/*
 * Resumable frame for the recorder's recordAccountListBranding suspend method, holding the result
 * it resumes with and its step label. On resume, invokeSuspend stores the result, marks the label
 * and calls the method again with null arguments and this frame.
 */
package com.yandex.passport.internal.report.diary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {801}, m = "recordAccountListBranding")
public final class RecordAccountListBrandingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DiaryArgumentsRecorder recorder;

    public RecordAccountListBrandingContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit flags the frame as being resumed; the lower bits still hold the
        // step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.recorder.recordAccountListBranding(null, null, null, this);
    }
}

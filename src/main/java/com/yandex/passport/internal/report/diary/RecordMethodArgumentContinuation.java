/*
 * Minimal continuation for DiaryArgumentsRecorder.recordMethodArgument, holding only the resumed
 * result and label. Between suspensions, no state is saved here beyond where to continue.
 */
package com.yandex.passport.internal.report.diary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {191, 193, 195, 197}, m = "recordMethodArgument")
public final class RecordMethodArgumentContinuation extends ContinuationImpl {
    public final DiaryArgumentsRecorder recorder;
    public Object result;
    public int label;

    public RecordMethodArgumentContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Two null arguments precede the continuation, matching the shorter parameter list of
        // recordMethodArgument.
        return this.recorder.recordMethodArgument(null, null, this);
    }
}

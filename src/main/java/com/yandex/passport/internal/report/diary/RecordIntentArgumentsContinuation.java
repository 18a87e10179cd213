/*
 * Suspended state of DiaryArgumentsRecorder.recordIntentArguments. The Bundle and the key in
 * progress are kept here, so after a suspension the method continues with the same bundle and key.
 */
package com.yandex.passport.internal.report.diary;

import android.os.Bundle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {76, 80, 87, 90, 93, 96, 99, 103, 107, 110, 115, 116, 125, 130, 137, 150, 151, 160}, m = "recordIntentArguments")
public final class RecordIntentArgumentsContinuation extends ContinuationImpl {
    public Bundle bundle;
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public Object result;
    public DiaryArgumentsRecorder diaryRecorder;
    public int label;

    public RecordIntentArgumentsContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags a re-entry without losing the resume point; for
        // example, label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        // The result goes back unboxed, unlike the continuations that wrap with ResultBox.
        return this.recorder.recordIntentArguments(null, null, null, this);
    }
}

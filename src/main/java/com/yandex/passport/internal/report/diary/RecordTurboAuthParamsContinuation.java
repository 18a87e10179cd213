/*
 * Suspended state of DiaryArgumentsRecorder.recordTurboAuthParams. The TurboAuthParams being
 * recorded, the current key and value, and a recorder reference outlive each suspension, and
 * invokeSuspend re-enters the method with this object.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.entities.TurboAuthParams;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {860, 864, 869, 874, 879, 884}, m = "recordTurboAuthParams")
public final class RecordTurboAuthParamsContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    // Parameters object restored on resumption in place of a fresh argument.
    public TurboAuthParams params;
    public int label;
    public String value;

    public RecordTurboAuthParamsContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The OR keeps the step number in the low bits; for example, label 4 becomes 0x80000004.
        this.label |= Integer.MIN_VALUE;
        return this.recorder.recordTurboAuthParams(null, null, null, this);
    }
}

/*
 * Keeps the locals of DiaryArgumentsRecorder.recordFilter alive across its suspension points: the
 * Filter being recorded, the current key and value, and a recorder reference. The label field
 * tells the method where to continue.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.entities.Filter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {216, 221, 226, 231, 236}, m = "recordFilter")
public final class RecordFilterContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public Object result;
    public Filter filter;
    public DiaryArgumentsRecorder diaryRecorder;
    public int label;
    public String value;

    public RecordFilterContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because the re-entered method works from the fields saved here.
        // Its return, whether the suspension marker or a value, is passed back without wrapping.
        return this.recorder.recordFilter(null, null, null, this);
    }
}

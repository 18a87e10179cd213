/*
 * Keeps DiaryArgumentsRecorder.recordSetCurrentProperties resumable. The
 * SetCurrentAccountProperties being recorded and the current key and value are stored between
 * suspension points, then read back when invokeSuspend calls the method again.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.SetCurrentAccountProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {1005, 1009, 1015, 1021}, m = "recordSetCurrentProperties")
public final class RecordSetCurrentPropertiesContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    public SetCurrentAccountProperties properties;
    public int label;
    // Paired with key, so both halves of an entry are still available when a step that suspended
    // resumes.
    public String value;

    public RecordSetCurrentPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.recorder.recordSetCurrentProperties(null, null, null, this);
    }
}

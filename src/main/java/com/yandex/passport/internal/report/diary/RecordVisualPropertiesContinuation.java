/*
 * Suspended state of DiaryArgumentsRecorder.recordVisualProperties. The VisualProperties instance,
 * the key and value being recorded, and a recorder reference survive each suspension, and label
 * tells the re-entered method which recording step to continue with.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.VisualProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {697, 702, 707, 712, 717, 722, 727, 732, 737, 742, 747, 752, 757}, m = "recordVisualProperties")
public final class RecordVisualPropertiesContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    // Visual properties under recording, read back on resumption instead of being passed again.
    public VisualProperties properties;
    public int label;
    public String value;

    public RecordVisualPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit, for example turning label 7 into -2147483641, flags a resumption
        // while keeping the step.
        this.label |= Integer.MIN_VALUE;
        return this.recorder.recordVisualProperties(null, null, null, this);
    }
}

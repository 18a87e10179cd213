/*
 * Holds DiaryArgumentsRecorder.recordTurboAppAuthProperties between suspensions. The
 * TurboAppAuthProperties, the key and value currently being recorded, and a recorder reference
 * persist here, and each resumption re-enters the method to continue from label.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.TurboAppAuthProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {591, 596, 601, 606, 611, 616, 621}, m = "recordTurboAppAuthProperties")
public final class RecordTurboAppAuthPropertiesContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    // Properties under recording, kept so that every step after a suspension works on the same
    // object.
    public TurboAppAuthProperties properties;
    public int label;
    public String value;

    public RecordTurboAppAuthPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null arguments: inputs come from the fields above, not from this call.
        return this.recorder.recordTurboAppAuthProperties(null, null, null, this);
    }
}

/*
 * Resumable frame for recordBindPhoneProperties, which its debug metadata lists with seven
 * suspension points. Its fields hold the recorder, client id, package name and bind-phone
 * properties between those points. Resuming stores the result, flags the label's sign bit and
 * calls the method again with this frame.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.BindPhoneProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {818, 822, 827, 832, 837, 842, 847}, m = "recordBindPhoneProperties")
public final class RecordBindPhonePropertiesContinuation extends ContinuationImpl {
    public DiaryArgumentsRecorder savedRecorder;
    public String clientId;
    public String packageName;
    public BindPhoneProperties properties;
    public Object result;
    // Lower bits hold the step among the seven points; the sign bit is set on each resume.
    public int label;
    public final DiaryArgumentsRecorder recorder;

    public RecordBindPhonePropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // With null in place of the three values, the method relies on the fields above for them
        // after resuming.
        return this.recorder.recordBindPhoneProperties(null, null, null, this);
    }
}

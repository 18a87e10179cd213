/*
 * Saved state of DiaryArgumentsRecorder.recordSocialApplicationBindProperties. The
 * SocialApplicationBindProperties instance, the key and value in progress, and a recorder
 * reference survive across suspensions, and label picks the step to continue from.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.SocialApplicationBindProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {461, 466, 471, 476, 481, 486}, m = "recordSocialApplicationBindProperties")
public final class RecordSocialApplicationBindPropertiesContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    public SocialApplicationBindProperties properties;
    public int label;
    public String value;

    public RecordSocialApplicationBindPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // For example, label 5 becomes -2147483643 (Integer.MIN_VALUE plus 5); the flag tells a
        // re-entry apart while keeping the step.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever the recorder method returns, including the suspension marker, with no
        // boxing.
        return this.recorder.recordSocialApplicationBindProperties(null, null, null, this);
    }
}

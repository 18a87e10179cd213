/*
 * Continuation for DiaryArgumentsRecorder.recordSocialRegistrationProperties. It keeps the
 * SocialRegistrationProperties, the in-progress key and value, and a recorder reference, so the
 * method can continue after a suspension at the step given by label.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.SocialRegistrationProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {675, 680, 685}, m = "recordSocialRegistrationProperties")
public final class RecordSocialRegistrationPropertiesContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    public SocialRegistrationProperties properties;
    public int label;
    public String value;

    public RecordSocialRegistrationPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Marking the sign bit, for example turning label 2 into -2147483646, lets the method see
        // that it is being resumed through this object.
        this.label |= Integer.MIN_VALUE;
        // The result passes through unchanged; no ResultBox wrapping is applied here.
        return this.recorder.recordSocialRegistrationProperties(null, null, null, this);
    }
}

/*
 * Resumable state for DiaryArgumentsRecorder.recordSocialBindProperties. The SocialBindProperties
 * being recorded, the current key and value, and a recorder reference are parked here whenever the
 * method suspends, and invokeSuspend re-enters it with this object.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.SocialBindProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {429, 434, 439, 444, 449}, m = "recordSocialBindProperties")
public final class RecordSocialBindPropertiesContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    // The properties object is restored on each resumption, so later steps read the same instance
    // the call began with.
    public SocialBindProperties properties;
    public int label;
    public String value;

    public RecordSocialBindPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.recorder.recordSocialBindProperties(null, null, null, this);
    }
}

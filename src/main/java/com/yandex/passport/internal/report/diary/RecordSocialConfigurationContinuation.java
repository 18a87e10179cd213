/*
 * Suspended state of DiaryArgumentsRecorder.recordSocialConfiguration. The SocialConfiguration,
 * the key and value being written, and a recorder reference are kept between suspension points,
 * and label records which step comes next.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.SocialConfiguration;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {634, 638, 643, 648, 653, 658, 663}, m = "recordSocialConfiguration")
public final class RecordSocialConfigurationContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    // Configuration whose fields are being recorded; it is read back from here rather than passed
    // again.
    public SocialConfiguration configuration;
    public int label;
    public String value;

    public RecordSocialConfigurationContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The arguments are null, so the method relies on configuration and the other saved fields
        // when it resumes.
        return this.recorder.recordSocialConfiguration(null, null, null, this);
    }
}

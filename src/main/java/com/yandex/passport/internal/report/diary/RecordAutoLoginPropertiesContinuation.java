/*
 * Resumable frame for recordAutoLoginProperties, with five suspension points in its debug
 * metadata. The method stores its recorder, client id, package name and auto-login properties here
 * while it is suspended. On resume this frame takes the result, flags its label and hands itself
 * back to the method.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.autologin.PassportAutoLoginProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {280, 285, 286, 291, 296}, m = "recordAutoLoginProperties")
public final class RecordAutoLoginPropertiesContinuation extends ContinuationImpl {
    public DiaryArgumentsRecorder savedRecorder;
    public String clientId;
    public String packageName;
    // Auto-login properties kept across suspension so they remain available after each resume.
    public PassportAutoLoginProperties properties;
    public Object result;
    public int label;
    public final DiaryArgumentsRecorder recorder;

    public RecordAutoLoginPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passing null for the three values means the method reads them from this frame's fields
        // once it resumes.
        return this.recorder.recordAutoLoginProperties(null, null, null, this);
    }
}

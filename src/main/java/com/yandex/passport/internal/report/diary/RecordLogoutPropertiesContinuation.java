/*
 * Carries DiaryArgumentsRecorder.recordLogoutProperties across suspensions. It holds the
 * LogoutProperties object plus the key and value in progress, and each resumption calls the method
 * again with this object to continue at label.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.LogoutProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {949, 953, 958, 963, 968}, m = "recordLogoutProperties")
public final class RecordLogoutPropertiesContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    // Kept apart from the final recorder field: this reference is saved and restored as a local of
    // the suspended method.
    public DiaryArgumentsRecorder diaryRecorder;
    public LogoutProperties properties;
    public Object result;
    public int label;
    public String value;

    public RecordLogoutPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.recorder.recordLogoutProperties(null, null, null, this);
    }
}

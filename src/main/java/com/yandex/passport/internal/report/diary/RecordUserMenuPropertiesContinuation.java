/*
 * Resumable state for DiaryArgumentsRecorder.recordUserMenuProperties. The UserMenuProperties, the
 * key and value in progress, and a recorder reference are saved across suspension points, and
 * label selects the step to continue from when invokeSuspend calls the method again.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.UserMenuProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {981, 985, 991}, m = "recordUserMenuProperties")
public final class RecordUserMenuPropertiesContinuation extends ContinuationImpl {
    public String key;
    public final DiaryArgumentsRecorder recorder;
    public DiaryArgumentsRecorder diaryRecorder;
    public Object result;
    // Kept so that later steps read the same properties instance after a suspension.
    public UserMenuProperties properties;
    public int label;
    public String value;

    public RecordUserMenuPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns the method's result unwrapped, including the suspension marker.
        return this.recorder.recordUserMenuProperties(null, null, null, this);
    }
}

/*
 * Resumable frame for recordWebAmProperties, with seven suspension points in its debug metadata.
 * The method keeps its recorder, client id, package name and web properties in these fields
 * between suspensions. On resume, invokeSuspend saves the result, flags the label and re-enters
 * the method with this frame.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.WebAmProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {897, 901, 906, 911, 916, 921, 926}, m = "recordWebAmProperties")
public final class RecordWebAmPropertiesContinuation extends ContinuationImpl {
    public DiaryArgumentsRecorder savedRecorder;
    public String clientId;
    public String packageName;
    // Web properties kept alive here so the later suspended steps can still read them.
    public WebAmProperties properties;
    public Object result;
    public int label;
    public final DiaryArgumentsRecorder recorder;

    public RecordWebAmPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The three value arguments are null, so on resume the method can get those values only
        // from this frame.
        return this.recorder.recordWebAmProperties(null, null, null, this);
    }
}

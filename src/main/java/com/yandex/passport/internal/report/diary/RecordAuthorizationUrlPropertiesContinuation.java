/*
 * Resumable frame for recordAuthorizationUrlProperties, which its debug metadata lists with five
 * suspension points. Across those points the method keeps its recorder, client id, package name
 * and properties in these fields. When resumed, invokeSuspend records the result, flags the label
 * and calls the method again with this frame.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.properties.AuthorizationUrlProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {248, 253, 258, 263, 268}, m = "recordAuthorizationUrlProperties")
public final class RecordAuthorizationUrlPropertiesContinuation extends ContinuationImpl {
    public DiaryArgumentsRecorder savedRecorder;
    public String clientId;
    public String packageName;
    public AuthorizationUrlProperties properties;
    public Object result;
    // Step counter for the method, with its sign bit used as the resume flag set below.
    public int label;
    public final DiaryArgumentsRecorder recorder;

    public RecordAuthorizationUrlPropertiesContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Because the value arguments are passed as null, every value needed after a resume must
        // already be stored in this frame.
        return this.recorder.recordAuthorizationUrlProperties(null, null, null, this);
    }
}

/*
 * Continuation for DiaryArgumentsRecorder.recordUri, keeping only the resumed result and label. A
 * completed value is wrapped by ResultBox, while the suspension marker is returned as is.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {934}, m = "recordUri-0E7RQCE")
public final class RecordUriContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DiaryArgumentsRecorder recorder;

    public RecordUriContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Two null arguments precede the continuation, as in recordMethodArgument; the method
        // resumes from its saved state.
        obj = this.recorder.recordUri(null, null, this);
        // If the marker were boxed, the caller would treat it as a finished value and stop
        // waiting.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return ResultBox.boxResult(obj);
    }
}

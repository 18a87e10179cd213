/*
 * Continuation for DiaryArgumentsRecorder.recordParameter, in which only the resumed result and
 * label survive a suspension. A value from a finished call is wrapped by ResultBox before it is
 * returned.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {206}, m = "recordParameter-BWLJW6A")
public final class RecordParameterContinuation<T> extends ContinuationImpl {
    public Object result;
    public int label;
    public final DiaryArgumentsRecorder recorder;

    public RecordParameterContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entering with null arguments makes the method resume from its saved state rather than
        // take new inputs.
        obj = this.recorder.recordParameter(null, null, null, this);
        // The suspension marker must stay unwrapped so the caller can tell that the coroutine is
        // still pending.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return ResultBox.boxResult(obj);
    }
}

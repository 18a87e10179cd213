/*
 * Holds the suspended state of DiaryArgumentsRecorder.recordEnvironment, so that a resumed
 * coroutine calls that method again with this object. Any value the method returns, other than the
 * suspension marker, is wrapped by ResultBox before it goes back to the resumer.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {940}, m = "recordEnvironment-BWLJW6A")
public final class RecordEnvironmentContinuation extends ContinuationImpl {
    // Receives the value the coroutine is resumed with, for recordEnvironment to read after it
    // re-enters.
    public Object result;
    public int label;
    public final DiaryArgumentsRecorder recorder;

    public RecordEnvironmentContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as resumed while the low bits keep the resume
        // point; for example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        obj = this.recorder.recordEnvironment(null, null, null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return ResultBox.boxResult(obj);
    }
}

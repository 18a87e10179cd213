/*
 * Resumable frame for the entity recorder's parameter-recording suspend call, which has one
 * suspension point. Resuming stores the result, sets the label flag and calls
 * recordParameterEntity with this frame as its continuation.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryEntityRecorder", f = "DiaryEntityRecorder.kt", l = {35}, m = "record-gIAlu-s")
public final class RecordParameterEntityContinuation extends ContinuationImpl {
    public DiaryEntityRecorder savedRecorder;
    public Object result;
    public int label;
    public final DiaryEntityRecorder recorder;

    public RecordParameterEntityContinuation(DiaryEntityRecorder diaryEntityRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryEntityRecorder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.recorder.recordParameterEntity(null, this);
        // If the callee suspends again its marker is returned unchanged; otherwise the finished
        // value is boxed through ResultBox.boxResult before it goes back.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}

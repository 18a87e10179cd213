/*
 * Resumable frame for the entity recorder's method-recording suspend call, which suspends at one
 * point. On resume it stores the result, flags the label and re-enters recordMethodEntity with
 * this frame. Finished results are then boxed before they are returned to the caller.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryEntityRecorder", f = "DiaryEntityRecorder.kt", l = {25}, m = "record-gIAlu-s")
public final class RecordEntityContinuation extends ContinuationImpl {
    public DiaryEntityRecorder savedRecorder;
    public Object result;
    public int label;
    public final DiaryEntityRecorder recorder;

    public RecordEntityContinuation(DiaryEntityRecorder diaryEntityRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryEntityRecorder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.recorder.recordMethodEntity(null, this);
        // The suspended marker is passed through unchanged so the caller suspends too; any
        // finished value is wrapped with ResultBox.boxResult instead.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}

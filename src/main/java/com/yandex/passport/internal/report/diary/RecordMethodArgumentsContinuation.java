/*
 * Suspended state of DiaryArgumentsRecorder.recordMethodArguments, holding a PassportMethod and an
 * Iterator. Keeping the iterator here lets a loop in that method pick up at its current element
 * after a suspension instead of starting over.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.methods.PassportMethod;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: DiaryArgumentsRecorder.kt */
@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder", f = "DiaryArgumentsRecorder.kt", l = {68}, m = "recordMethodArguments")
public final class RecordMethodArgumentsContinuation<T> extends ContinuationImpl {
    public DiaryArgumentsRecorder diaryRecorder;
    // Raw iterator saved at its current position, so elements already handled are not visited
    // again on resumption.
    public Iterator iterator;
    public final DiaryArgumentsRecorder recorder;
    public Object result;
    // The method whose arguments are being recorded, restored along with the iterator.
    public PassportMethod method;
    public int label;

    public RecordMethodArgumentsContinuation(DiaryArgumentsRecorder diaryArgumentsRecorder, ContinuationImpl continuation) {
        super(continuation);
        this.recorder = diaryArgumentsRecorder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.recorder.recordMethodArguments(null, this);
    }
}

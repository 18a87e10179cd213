/*
 * Resumable frame for uploadDiaryForIntervals, which suspends at four points while walking a
 * sequence of intervals. Between suspensions the fields hold the loop state: the iterator, two
 * result collections, and the start and end of the current interval.
 */
package com.yandex.passport.internal.report.diary;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryUploadUseCase", f = "DiaryUploadUseCase.kt", l = {47, 48, 72, 81}, m = "uploadDiaryForIntervals")
public final class UploadIntervalsContinuation extends ContinuationImpl {
    public DiaryUploadUseCase savedUseCase;
    public Collection results;
    public Iterator intervalIterator;
    public Collection pendingResults;
    // Bounds of the interval being processed, stored as plain longs so they survive suspension
    // together with the iterator position.
    public long intervalStart;
    public long intervalEnd;
    public Object result;
    public int label;
    public final DiaryUploadUseCase useCase;

    public UploadIntervalsContinuation(DiaryUploadUseCase diaryUploadUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = diaryUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The call takes only the frame, so after a resume all loop state comes from these fields.
        return this.useCase.uploadDiaryForIntervals(this);
    }
}

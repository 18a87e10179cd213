/*
 * Suspend block that deletes uploaded diary method rows and then uploaded parameter rows from the
 * captured wrapper's database, using the captured timestamp as the cutoff, and returns Unit.
 * Callers run it through invoke, which builds a fresh copy bound to the caller's continuation and
 * calls invokeSuspend once. The block has no suspension points, so both deletes finish inside that
 * single call.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.database.diary.DiaryDatabase;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper$deleteUploaded$2", f = "DiaryUploadDaoWrapper.kt", l = {}, m = "invokeSuspend")
public final class DeleteUploadedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiaryUploadDaoWrapper wrapper;
    // Cutoff passed to both delete calls, read as a millisecond value.
    public final long timestamp;

    public DeleteUploadedLambda(DiaryUploadDaoWrapper diaryUploadDaoWrapper, long j, Continuation<? super DeleteUploadedLambda> continuation) {
        super(2, (Continuation) continuation);
        this.wrapper = diaryUploadDaoWrapper;
        this.timestamp = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Carries the captured wrapper and timestamp into the new instance; the scope argument is
        // not kept.
        return (Continuation<Unit>) (Continuation) new DeleteUploadedLambda(this.wrapper, this.timestamp, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteUploadedLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure result, so no rows are deleted in that
        // case.
        ResultKt.throwOnFailure(obj);
        DiaryDatabase database = this.wrapper.database;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long timestamp = this.timestamp;
        // Converting milliseconds to milliseconds leaves the value unchanged, so a timestamp of
        // 1700 reaches both calls as 1700. Methods are deleted before parameters; if the first
        // call throws, the second is never reached.
        database.deleteUploadedMethods(timeUnit.toMillis(timestamp));
        database.deleteUploadedParameters(timeUnit.toMillis(timestamp));
        return Unit.INSTANCE;
    }
}

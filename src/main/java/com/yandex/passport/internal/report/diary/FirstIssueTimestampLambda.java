/*
 * Suspend block that reads the first issue timestamp from the captured wrapper's database and
 * returns it as the block's result. invoke creates a new instance tied to the caller's
 * continuation and calls invokeSuspend with Unit. The block has no suspension points, so the value
 * comes back from that same call.
 */
package com.yandex.passport.internal.report.diary;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper$getFirstIssueTimestamp$2", f = "DiaryUploadDaoWrapper.kt", l = {}, m = "invokeSuspend")
public final class FirstIssueTimestampLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiaryUploadDaoWrapper wrapper;

    public FirstIssueTimestampLambda(DiaryUploadDaoWrapper diaryUploadDaoWrapper, Continuation<? super FirstIssueTimestampLambda> continuation) {
        super(2, (Continuation) continuation);
        this.wrapper = diaryUploadDaoWrapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Only the wrapper is carried into the new instance; the scope argument is dropped.
        return (Continuation<Unit>) (Continuation) new FirstIssueTimestampLambda(this.wrapper, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FirstIssueTimestampLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, and in that case the database is not
        // queried.
        ResultKt.throwOnFailure(obj);
        // The database's value is returned unchanged, with no conversion or default applied.
        return this.wrapper.database.getFirstIssueTimestamp();
    }
}

/*
 * Writes the current clock time under the key last_update in the use case's SharedPreferences, as
 * a two-argument suspend lambda run inside a coroutine scope. create makes a fresh copy bound to
 * the same LimitedPassportInitReportUseCase. invoke builds such a copy and runs it at once, and
 * invokeSuspend does the write with no suspension point.
 */
package com.yandex.passport.internal.usecase;

import android.content.SharedPreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCase$refreshLastUpdate$2", f = "LimitedPassportInitReportUseCase.kt", l = {}, m = "invokeSuspend")
public final class RefreshLastUpdateFunction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LimitedPassportInitReportUseCase this$0;


    public RefreshLastUpdateFunction(LimitedPassportInitReportUseCase limitedPassportInitReportUseCase, Continuation<? super RefreshLastUpdateFunction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = limitedPassportInitReportUseCase;
    }


    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshLastUpdateFunction(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so passing anything else throws
        // ClassCastException.
        return ((RefreshLastUpdateFunction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda was started with a failed result, the exception is rethrown here before
        // any preference is touched.
        ResultKt.throwOnFailure(obj);
        // Stores the current time as the moment of the last update
        SharedPreferences.Editor editorEdit = this.this$0.preferences.edit();
        long currentTime = this.this$0.clock.now();
        // commit writes synchronously, and its boolean, boxed, becomes the lambda's result; true
        // means the value was stored.
        return editorEdit.putLong("last_update", currentTime).commit();
    }
}

/*
 * Implements a suspending one-argument lambda for ErrorSlab that, when run, posts the Finish wish
 * to the slab's wish source. invoke builds a fresh copy bound to the given continuation through
 * create and runs it at once; the body has no suspension points, so it completes in a single
 * invokeSuspend call and returns Unit.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import com.yandex.passport.internal.ui.bouncer.model.BouncerWish;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.error.ErrorSlab$performBind$2", f = "ErrorSlab.kt", l = {}, m = "invokeSuspend")
public final class ErrorSlabPerformBindLambda extends SuspendLambda implements Function1<Object, Object> {
    public final ErrorSlab slab;

    // The arity 1 passed to the base class matches the single continuation argument that invoke
    // receives.
    public ErrorSlabPerformBindLambda(ErrorSlab errorSlab, Continuation<? super ErrorSlabPerformBindLambda> continuation) {
        super(1, (Continuation) continuation);
        this.slab = errorSlab;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ErrorSlabPerformBindLambda(this.slab, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A new instance per call keeps each invocation's coroutine state separate; Unit is passed
        // as the start value because the lambda takes no real input.
        return ((ErrorSlabPerformBindLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the wish is posted only on
        // success.
        ResultKt.throwOnFailure(obj);
        // Reaches into the slab's wishSource field, so the slab must be fully built before this
        // runs.
        this.slab.wishSource.postWish(BouncerWish.Finish.INSTANCE);
        return Unit.INSTANCE;
    }
}

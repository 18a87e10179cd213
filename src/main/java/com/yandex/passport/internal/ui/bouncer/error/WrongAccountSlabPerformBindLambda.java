/*
 * Implements a suspending one-argument lambda for WrongAccountSlab that, when run, posts the Retry
 * wish to the slab's wish source. invoke builds a fresh copy bound to the given continuation
 * through create and runs it immediately; the body has no suspension points, so one invokeSuspend
 * call finishes it and returns Unit.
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

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab$performBind$2$1", f = "WrongAccountSlab.kt", l = {}, m = "invokeSuspend")
public final class WrongAccountSlabPerformBindLambda extends SuspendLambda implements Function1<Object, Object> {
    public final WrongAccountSlab slab;

    // The arity 1 given to SuspendLambda matches the single continuation argument that invoke
    // accepts.
    public WrongAccountSlabPerformBindLambda(WrongAccountSlab wrongAccountSlab, Continuation<? super WrongAccountSlabPerformBindLambda> continuation) {
        super(1, (Continuation) continuation);
        this.slab = wrongAccountSlab;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WrongAccountSlabPerformBindLambda(this.slab, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call works on its own copy, so repeated invocations do not share coroutine state;
        // Unit is the start value since the lambda has no real input.
        return ((WrongAccountSlabPerformBindLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the coroutine was resumed with, so Retry is posted only when the
        // result is a success.
        ResultKt.throwOnFailure(obj);
        // Uses the same wish source field as the error slab lambda but posts Retry instead of
        // Finish, so this action restarts the flow rather than closing it.
        this.slab.wishSource.postWish(BouncerWish.Retry.INSTANCE);
        return Unit.INSTANCE;
    }
}

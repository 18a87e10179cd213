/*
 * Wraps the suspend action a WaitConnectionSlab runs during its bind: it posts BouncerWish.Finish
 * through the slab's wishSource field and returns Unit. create copies the lambda onto a new
 * completion, and invoke runs that copy, so each call starts the body from the beginning.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import com.yandex.passport.internal.ui.bouncer.model.BouncerWish;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab$performBind$2$2$1", f = "WaitConnectionSlab.kt", m = "invokeSuspend")
public final class WaitConnectionBindLambda extends SuspendLambda implements Function1<Object, Object> {
    public final WaitConnectionSlab slab;

    public WaitConnectionBindLambda(WaitConnectionSlab slab, Continuation<? super WaitConnectionBindLambda> completion) {
        super(1, (Continuation) completion);
        this.slab = slab;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new WaitConnectionBindLambda(slab, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object first) {
        // Unit.INSTANCE is the initial result since there is no prior suspension to resume; the
        // argument must be a Continuation or the cast throws.
        return ((WaitConnectionBindLambda) (Object) create((Continuation) first)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the carried exception when the result is a failure, so Finish is not posted
        // in that case.
        ResultKt.throwOnFailure(result);
        slab.wishSource.postWish(BouncerWish.Finish.INSTANCE);
        return Unit.INSTANCE;
    }
}

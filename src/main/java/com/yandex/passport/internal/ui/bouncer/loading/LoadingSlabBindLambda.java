/*
 * Wraps a one-step suspend action for a loading slab: running it posts BouncerWish.Finish to the
 * slab's wish source and completes with Unit. invoke builds a fresh instance bound to the given
 * continuation and runs its body at once, so repeated calls never share progress.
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

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.loading.AbstractLoadingSlab$performBind$3$1$1", f = "AbstractLoadingSlab.kt", m = "invokeSuspend")
public final class LoadingSlabBindLambda extends SuspendLambda implements Function1<Object, Object> {
    public final BaseLoadingBinder slab;

    public LoadingSlabBindLambda(BaseLoadingBinder slab, Continuation<? super LoadingSlabBindLambda> completion) {
        super(1, (Continuation) completion);
        this.slab = slab;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadingSlabBindLambda(slab, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object first) {
        // The single argument serves as the completion continuation, and Unit.INSTANCE is passed
        // as the first resume value because the body has no earlier suspension.
        return ((LoadingSlabBindLambda) (Object) create((Continuation) first)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result throws here, so Finish is posted only on a normal start.
        ResultKt.throwOnFailure(result);
        slab.getWishSource().postWish(BouncerWish.Finish.INSTANCE);
        return Unit.INSTANCE;
    }
}

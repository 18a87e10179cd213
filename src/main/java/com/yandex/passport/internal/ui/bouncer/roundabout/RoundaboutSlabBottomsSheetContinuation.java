/*
 * Suspend lambda, taking only its continuation, that posts BouncerWish.Finish to the wish source
 * of the captured RoundaboutSlab and returns Unit without suspending. invoke() makes a new
 * instance with create(), carrying $slab over, and runs invokeSuspend on it. Repeated calls
 * therefore each post one Finish.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab$setupBottomsSheet$2", f = "RoundaboutSlab.kt", l = {}, m = "invokeSuspend")
public final class RoundaboutSlabBottomsSheetContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<java.lang.Object, java.lang.Object> {
    // Captured at construction; the wish source is fetched from it only when the body runs.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab $slab;

    public RoundaboutSlabBottomsSheetContinuation(com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab activity, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabBottomsSheetContinuation> continuation) {
        // Arity 1: the lambda's single argument is the continuation given to invoke().
        super(1, (kotlin.coroutines.Continuation) continuation);
        $slab = activity;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabBottomsSheetContinuation($slab, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabBottomsSheetContinuation) (java.lang.Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failed Result, in which case no Finish is posted.
        kotlin.ResultKt.throwOnFailure(obj);
        com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab roundaboutSlab = $slab;
        com.yandex.passport.internal.ui.bouncer.model.BouncerWish.Finish finish = com.yandex.passport.internal.ui.bouncer.model.BouncerWish.Finish.INSTANCE;
        // Finish is a shared singleton, so every run posts the same object.
        roundaboutSlab.getWishSource().postWish(finish);
        return kotlin.Unit.INSTANCE;
    }
}

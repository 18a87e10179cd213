/*
 * Suspend lambda that, each time it runs, posts BouncerWish.Finish to the wish source of the
 * captured LogoBrandingBinder and returns Unit without suspending. Its only argument is the
 * continuation. invoke() builds a fresh copy through create(), which carries $slab over, and then
 * runs invokeSuspend on that copy.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlab$performBind$2$1$1", f = "RoundaboutInnerSlab.kt", l = {}, m = "invokeSuspend")
public final class RoundaboutInnerSlabBindContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<java.lang.Object, java.lang.Object> {
    // Set once in the constructor and read only when the body runs, so the wish source is looked
    // up at that moment, not at creation.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.LogoBrandingBinder $slab;

    public RoundaboutInnerSlabBindContinuation(com.yandex.passport.internal.ui.bouncer.roundabout.LogoBrandingBinder activity, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlabBindContinuation> continuation) {
        // Arity 1 matches Function1, whose single argument is the continuation passed to invoke().
        super(1, (kotlin.coroutines.Continuation) continuation);
        $slab = activity;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlabBindContinuation($slab, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlabBindContinuation) (java.lang.Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, so Finish is not posted in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        $slab.getWishSource().postWish(com.yandex.passport.internal.ui.bouncer.model.BouncerWish.Finish.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}

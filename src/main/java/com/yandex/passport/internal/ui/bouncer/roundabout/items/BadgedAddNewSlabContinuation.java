/*
 * Suspend lambda that posts BouncerWish.Back to the wish source of the captured WishItem and
 * returns Unit without suspending. invoke() makes a fresh instance through create(), carrying
 * $slab over, and runs its body, so each call posts one Back.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlab$performBind$2$1", f = "BadgedAddNewSlab.kt", l = {}, m = "invokeSuspend")
public final class BadgedAddNewSlabContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<java.lang.Object, java.lang.Object> {
    // Typed as WishItem rather than a concrete slab; only its wish source is used, and it is read
    // when the body runs.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.WishItem $slab;

    public BadgedAddNewSlabContinuation(com.yandex.passport.internal.ui.bouncer.roundabout.items.WishItem slab, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlabContinuation> continuation) {
        // Arity 1 matches Function1; the single argument is the continuation.
        super(1, (kotlin.coroutines.Continuation) continuation);
        $slab = slab;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlabContinuation($slab, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlabContinuation) (java.lang.Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown, so Back is posted only on a normal run.
        kotlin.ResultKt.throwOnFailure(obj);
        com.yandex.passport.internal.ui.bouncer.roundabout.items.WishItem wishItem = $slab;
        // Back is a shared singleton, unlike the SelectAccount and SelectChild wishes that are
        // built fresh on each run elsewhere in this package.
        wishItem.getWishSource().postWish(com.yandex.passport.internal.ui.bouncer.model.BouncerWish.Back.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Suspend lambda that selects a phonish row. It posts BouncerWish.SelectAccount, with the captured
 * BadgedPhonishItem's master account and an empty badge list, to the wish source of the captured
 * DeletableAccountItem. invoke() runs a fresh copy from create() holding both captures, and the
 * body returns Unit without suspending.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlab$performBind$2$1$1", f = "BadgedPhonishSlab.kt", l = {}, m = "invokeSuspend")
public final class BadgedPhonishSlabFirstContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<java.lang.Object, java.lang.Object> {
    // RoundaboutAccountProcessingContinuation builds BadgedPhonishItem from the master account,
    // phone number and wishSource only, with no badges. That is why the selection passes EmptyList
    // rather than item badges.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishItem $item;
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.DeletableAccountItem $slab;

    public BadgedPhonishSlabFirstContinuation(com.yandex.passport.internal.ui.bouncer.roundabout.items.DeletableAccountItem slab, com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishItem item, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlabFirstContinuation> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        $slab = slab;
        $item = item;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlabFirstContinuation($slab, $item, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlabFirstContinuation) (java.lang.Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown, and then no selection is posted.
        kotlin.ResultKt.throwOnFailure(obj);
        // EmptyList.INSTANCE is Kotlin's shared empty list, so every phonish selection passes the
        // same object.
        $slab.getWishSource().postWish(new com.yandex.passport.internal.ui.bouncer.model.BouncerWish.SelectAccount($item.masterAccount, kotlin.collections.EmptyList.INSTANCE));
        return kotlin.Unit.INSTANCE;
    }
}

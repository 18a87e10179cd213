/*
 * Suspend lambda that selects a child account row. It posts BouncerWish.SelectChild, built from
 * the captured ChildAccountItem's child account and login properties, to the wish source of the
 * captured AccountItem. invoke() runs a fresh copy made by create() with both captures, and the
 * body returns Unit without suspending.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlab$performBind$2$1$1", f = "BadgedChildSlab.kt", l = {}, m = "invokeSuspend")
public final class BadgedChildSlabContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<java.lang.Object, java.lang.Object> {
    // RoundaboutAccountProcessingContinuation stored childAccount and loginProperties from the
    // account state and the Roundabout state. The wish therefore carries the same login properties
    // the list was built under.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildAccountItem $item;
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItem $slab;

    public BadgedChildSlabContinuation(com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItem slab, com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildAccountItem item, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlabContinuation> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        $slab = slab;
        $item = item;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlabContinuation($slab, $item, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlabContinuation) (java.lang.Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result before anything is posted.
        kotlin.ResultKt.throwOnFailure(obj);
        // A new SelectChild is built on each run from the item's fields as read at that moment.
        $slab.getWishSource().postWish(new com.yandex.passport.internal.ui.bouncer.model.BouncerWish.SelectChild($item.childAccount, $item.loginProperties));
        return kotlin.Unit.INSTANCE;
    }
}

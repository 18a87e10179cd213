/*
 * Suspend lambda that selects an account row. It posts BouncerWish.SelectAccount, built from the
 * captured AccountItemData's master account and badges, to the captured BadgedAccountSlab's wish
 * source. invoke() copies both captures into a fresh instance via create() and runs it; the body
 * returns Unit without suspending.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab$performBind$2$1$1", f = "BadgedAccountSlab.kt", l = {}, m = "invokeSuspend")
public final class BadgedAccountSlabFirstContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<java.lang.Object, java.lang.Object> {
    // Its badges are the account state's badges list, stored when
    // RoundaboutAccountProcessingContinuation built this item, so the selection carries the same
    // badges the row was built with.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData $item;
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab $slab;

    public BadgedAccountSlabFirstContinuation(com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab activity, com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData item, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlabFirstContinuation> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        $slab = activity;
        $item = item;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        // Both captures pass to the copy unchanged, so each run selects the same account.
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlabFirstContinuation($slab, $item, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlabFirstContinuation) (java.lang.Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before anything is posted.
        kotlin.ResultKt.throwOnFailure(obj);
        // The master account and badges are read from the item at run time. An empty badge list
        // gives a SelectAccount with no badges.
        $slab.getWishSource().postWish(new com.yandex.passport.internal.ui.bouncer.model.BouncerWish.SelectAccount($item.getMasterAccount(), $item.getBadges()));
        return kotlin.Unit.INSTANCE;
    }
}

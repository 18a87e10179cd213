/*
 * Suspend lambda that opens the delete dialog for a phonish row. It calls showDialog on the
 * captured DeletableAccountItem's account delete dialog provider, passing the captured
 * BadgedPhonishItem's master account and wish source, then returns Unit without suspending. No
 * wish is posted. invoke() runs a fresh copy made by create() with both captures.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlab$performBind$2$1$2", f = "BadgedPhonishSlab.kt", l = {}, m = "invokeSuspend")
public final class BadgedPhonishSlabSecondContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<java.lang.Object, java.lang.Object> {
    // Its wishSource is the login filter's wishSource, stored when
    // RoundaboutAccountProcessingContinuation built the item; it is not the slab's wish source
    // used for selection.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishItem $item;
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.DeletableAccountItem $slab;

    public BadgedPhonishSlabSecondContinuation(com.yandex.passport.internal.ui.bouncer.roundabout.items.DeletableAccountItem slab, com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishItem item, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlabSecondContinuation> continuation) {
        // Arity 1: the only argument is the continuation.
        super(1, (kotlin.coroutines.Continuation) continuation);
        $slab = slab;
        $item = item;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlabSecondContinuation($slab, $item, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlabSecondContinuation) (java.lang.Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result, so no dialog opens in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // Unlike the regular account row, which hands showDeleteDialog the whole item, this passes
        // only the master account and wish source.
        $slab.getAccountDeleteDialogProvider().showDialog($item.masterAccount, $item.wishSource);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Suspend lambda that asks the captured BadgedAccountSlab's account delete dialog provider to show
 * the delete dialog for the captured AccountItemData, then returns Unit without suspending. Unlike
 * the selecting lambda for the same slab, it posts no wish; the dialog provider receives the whole
 * item. invoke() runs a fresh copy made by create() with the same two captures.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab$performBind$2$1$2", f = "BadgedAccountSlab.kt", l = {}, m = "invokeSuspend")
public final class BadgedAccountSlabSecondContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<java.lang.Object, java.lang.Object> {
    // The whole item is handed over, so the dialog receives its master account, display fields and
    // badges together.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData $item;
    public final com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab $slab;

    public BadgedAccountSlabSecondContinuation(com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab activity, com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData item, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlabSecondContinuation> continuation) {
        // Arity 1: only the continuation is passed when the lambda is invoked.
        super(1, (kotlin.coroutines.Continuation) continuation);
        $slab = activity;
        $item = item;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlabSecondContinuation($slab, $item, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlabSecondContinuation) (java.lang.Object) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result, so no dialog is shown in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        $slab.getAccountDeleteDialogProvider().showDeleteDialog($item);
        return kotlin.Unit.INSTANCE;
    }
}

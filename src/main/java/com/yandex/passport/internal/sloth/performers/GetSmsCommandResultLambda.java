/*
 * Suspend lambda taking a scope and a continuation that does no suspending work of its own: its
 * body unregisters one SMS broadcast receiver from the SMS retriever client of the captured
 * SmsRetrieverPerformer and then returns Unit.
 */
package com.yandex.passport.internal.sloth.performers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.sloth.performers.GetSmsCommandPerformer$performCommand$2$1", f = "GetSmsCommandPerformer.kt", l = {}, m = "invokeSuspend")
public final class GetSmsCommandResultLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ SmsRetrieverPerformer this$0;
    public final /* synthetic */ SmsRetrieverPerformer.SmsBroadcastReceiver $broadcastReceiver;

    // Arity 2 matches Function2: the scope and the continuation; the receiver captured here is the
    // one unregistered later.
    public GetSmsCommandResultLambda(SmsRetrieverPerformer getSmsCommandPerformer, SmsRetrieverPerformer.SmsBroadcastReceiver smsBroadcastReceiver, kotlin.coroutines.Continuation<? super GetSmsCommandResultLambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.this$0 = getSmsCommandPerformer;
        this.$broadcastReceiver = smsBroadcastReceiver;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        // Builds a fresh copy that shares the same performer and receiver, so each run starts from
        // its own initial state.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new GetSmsCommandResultLambda(this.this$0, this.$broadcastReceiver, (kotlin.coroutines.Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so anything else fails with
        // ClassCastException; then runs the body once with Unit as the resume value.
        return ((GetSmsCommandResultLambda) (Object) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the receiver is touched, so unregistering
        // is skipped in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // The body has no suspension point, so it always completes in this single call.
        this.this$0.getSmsRetrieverClient().unregisterReceiver(this.$broadcastReceiver);
        return Unit.INSTANCE;
    }
}

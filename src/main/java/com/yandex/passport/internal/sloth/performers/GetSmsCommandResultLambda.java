package com.yandex.passport.internal.sloth.performers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend lambda run by GetSmsCommandPerformer that hands the SMS broadcast receiver to the
 * retriever client.
 */
@ih.e_2(c = "com.yandex.passport.internal.sloth.performers.GetSmsCommandPerformer$performCommand$2$1", f = "GetSmsCommandPerformer.kt", l = {}, m = "invokeSuspend")
public final class GetSmsCommandResultLambda extends ih.i_2 implements Function2 {
    public final /* synthetic */ GetSmsCommandPerformer this$0;
    public final /* synthetic */ GetSmsCommandPerformer.SmsBroadcastReceiver $broadcastReceiver;

    public GetSmsCommandResultLambda(GetSmsCommandPerformer getSmsCommandPerformer, GetSmsCommandPerformer.SmsBroadcastReceiver smsBroadcastReceiver, gh.a_2<? super GetSmsCommandResultLambda> continuation) {
        // Arity 2 matches Function2: the scope receiver plus the continuation.
        super(2, (gh.a_2) continuation);
        this.this$0 = getSmsCommandPerformer;
        this.$broadcastReceiver = smsBroadcastReceiver;
    }

    @Override
    @NotNull
    public final gh.a_2<Unit> create(Object obj, @NotNull gh.a_2<?> continuation) {
        // Each launch gets a fresh instance so its state is not shared with other runs.
        return (gh.a_2<Unit>) (gh.a_2) new GetSmsCommandResultLambda(this.this$0, this.$broadcastReceiver, (gh.a_2) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((GetSmsCommandResultLambda) (Object) create((CoroutineScope) obj, (gh.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        hh.a_2 coroutineSingletons = hh.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in obj before any work is done.
        bh.s_2.b(obj);
        ((G2.a_2) this.this$0.smsRetrieverClient.getValue()).d(this.$broadcastReceiver);
        // Finishes in one step and never returns the suspended marker.
        return Unit.a;
    }
}

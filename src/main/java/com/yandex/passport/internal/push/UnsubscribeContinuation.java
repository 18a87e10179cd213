/*
 * Stores the state of PushSubscriber.unsubscribe while it is suspended: the account uid and the
 * subscriber saved before pausing, the resumed value and the step label. invokeSuspend writes the
 * resumed value into result and calls unsubscribe again with this continuation.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.entities.Uid;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: PushSubscriber.kt */
@DebugMetadata(c = "com.yandex.passport.internal.push.PushSubscriber", f = "PushSubscriber.kt", l = 64, m = "unsubscribe")
public final class UnsubscribeContinuation extends ContinuationImpl {
    public Uid savedUid;
    public PushSubscriber savedSubscriber;
    public Object result;
    public int label;
    public final PushSubscriber subscriber;

    public UnsubscribeContinuation(PushSubscriber pushSubscriber, ContinuationImpl continuation) {
        super(continuation);
        this.subscriber = pushSubscriber;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The top bit flags a resumed call; the step index stays in the low 31 bits.
        this.label |= Integer.MIN_VALUE;
        return this.subscriber.unsubscribe(null, this);
    }
}

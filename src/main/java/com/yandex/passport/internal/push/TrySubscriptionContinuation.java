/*
 * Carries the locals of PushSubscriber.trySubscription across a suspension: the subscriber, the
 * account and a boolean, plus the resumed result and the step label. On resume, invokeSuspend
 * saves the result, sets the label's top bit and calls trySubscription again with itself as the
 * continuation.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.account.MasterAccount;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: PushSubscriber.kt */
@DebugMetadata(c = "com.yandex.passport.internal.push.PushSubscriber", f = "PushSubscriber.kt", l = 100, m = "trySubscription")
public final class TrySubscriptionContinuation extends ContinuationImpl {
    public PushSubscriber savedSubscriber;
    public MasterAccount savedAccount;
    /**
     * Boolean local kept so that it survives the suspension.
     */
    public boolean savedFlag;
    public Object result;
    public int label;
    public final PushSubscriber subscriber;

    public TrySubscriptionContinuation(PushSubscriber pushSubscriber, ContinuationImpl continuation) {
        super(continuation);
        this.subscriber = pushSubscriber;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns whatever trySubscription returns: either its final value or the suspension
        // marker if it pauses again.
        return this.subscriber.trySubscription(null, null, false, this);
    }
}

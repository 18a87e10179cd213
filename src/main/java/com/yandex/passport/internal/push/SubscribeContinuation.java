/*
 * Keeps the paused state of PushSubscriber.subscribe across a suspension: the subscriber, account
 * and string saved before suspending, the resumed result and the step label. invokeSuspend records
 * the result and re-enters subscribe with this object, so the call resumes from the saved step.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.account.MasterAccount;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: PushSubscriber.kt */
@DebugMetadata(c = "com.yandex.passport.internal.push.PushSubscriber", f = "PushSubscriber.kt", l = 46, m = "subscribe")
public final class SubscribeContinuation extends ContinuationImpl {
    public PushSubscriber savedSubscriber;
    public MasterAccount savedAccount;
    public String savedString;
    public Object result;
    public int label;
    public final PushSubscriber subscriber;

    public SubscribeContinuation(PushSubscriber pushSubscriber, ContinuationImpl continuation) {
        super(continuation);
        this.subscriber = pushSubscriber;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE turns label 0 into -2147483648, which flags re-entry and
        // leaves the step bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.subscriber.subscribe(null, null, false, this);
    }
}

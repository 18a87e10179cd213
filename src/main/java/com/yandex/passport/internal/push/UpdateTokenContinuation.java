/*
 * Preserves the working state of GreatAgainPushSubscriptionManager.updateToken across its
 * suspensions. The saved state includes a map and an iterator, plus the current account, string,
 * flag and int, so the work can pause during iteration and continue with the same iterator. Its
 * debug metadata lists three resume points. invokeSuspend stores the resumed value, flags the
 * label and calls updateToken again with itself.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.account.MasterAccount;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: GreatAgainPushSubscriptionManager.kt */
@DebugMetadata(c = "com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager", f = "GreatAgainPushSubscriptionManager.kt", l = {59, 62, 68}, m = "updateToken")
public final class UpdateTokenContinuation extends ContinuationImpl {
    public GreatAgainPushSubscriptionManager savedManager;
    public Object savedObject;
    public Map savedMap;
    public Iterator savedIterator;
    public MasterAccount savedAccount;
    public String savedString;
    public boolean savedFlag;
    public int savedInt;
    public Object result;
    public int label;
    public final GreatAgainPushSubscriptionManager manager;

    public UpdateTokenContinuation(GreatAgainPushSubscriptionManager greatAgainPushSubscriptionManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = greatAgainPushSubscriptionManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // With the sign bit set, a label at step 2 reads 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateToken(false, this);
    }
}

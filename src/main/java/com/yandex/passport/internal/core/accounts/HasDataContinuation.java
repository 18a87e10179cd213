/*
 * Continuation for the hasData check on AccountsRefresher. It saves no locals, only the resumed
 * value and the label step. invokeSuspend records the incoming result, flags label, and calls
 * checkCondition again with this object so the check continues from the step label names.
 */
package com.yandex.passport.internal.core.accounts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.core.accounts.ModernAccountRefresher", f = "ModernAccountRefresher.kt", l = 172, m = "hasData")
public final class HasDataContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final AccountsRefresher outerRefresher;

    public HasDataContinuation(AccountsRefresher outerRefresher, ContinuationImpl continuation) {
        super(continuation);
        this.outerRefresher = outerRefresher;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit tells the state machine that it is being resumed.
        this.label |= 0x80000000;
        return outerRefresher.checkCondition(null, this);
    }
}

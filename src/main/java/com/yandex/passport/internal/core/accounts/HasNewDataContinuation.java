/*
 * Suspension state for hasNewData on AccountsRefresher. Besides the refresher, it keeps an array,
 * a count and an index across suspensions, so the work over that array can continue from saved
 * values instead of starting again. invokeSuspend stores the resumed value, flags label, and
 * re-enters anyHas with this continuation.
 */
package com.yandex.passport.internal.core.accounts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.core.accounts.ModernAccountRefresher", f = "ModernAccountRefresher.kt", l = 178, m = "hasNewData")
public final class HasNewDataContinuation extends ContinuationImpl {
    public Object[] dataArray;

    public AccountsRefresher refresher;

    public int count;

    public int index;

    public int label;

    public Object result;

    public final AccountsRefresher outerRefresher;

    public HasNewDataContinuation(AccountsRefresher outerRefresher, ContinuationImpl continuation) {
        super(continuation);
        this.outerRefresher = outerRefresher;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit tells the state machine that it is being resumed.
        this.label |= 0x80000000;
        return outerRefresher.anyHas(null, this);
    }
}

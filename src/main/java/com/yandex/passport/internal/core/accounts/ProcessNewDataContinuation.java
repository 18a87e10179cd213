/*
 * Continuation for processNewData, whose debug metadata lists five suspension lines. Five untyped
 * state fields and a StashKey keep intermediate values between those points, and label says which
 * point to resume at. invokeSuspend stores the resumed value, flags label, and calls
 * refreshModernAccountIfNecessary with this object. That object, not the four null parameters,
 * carries the state.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.internal.stash.StashKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.core.accounts.ModernAccountRefresher", f = "ModernAccountRefresher.kt", l = {197, 198, 200, 203, 206}, m = "processNewData")
public final class ProcessNewDataContinuation extends ContinuationImpl {
    public Object stateFive;

    public Object stateFour;

    public Object stateOne;

    public Object stateThree;

    public Object stateTwo;

    public StashKey stash;

    public int label;

    public Object result;

    public final AccountsRefresher outerRefresher;

    public ProcessNewDataContinuation(AccountsRefresher outerRefresher, ContinuationImpl continuation) {
        super(continuation);
        this.outerRefresher = outerRefresher;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit tells the state machine that it is being resumed.
        this.label |= 0x80000000;
        return outerRefresher.refreshModernAccountIfNecessary(null, null, null, null, this);
    }
}

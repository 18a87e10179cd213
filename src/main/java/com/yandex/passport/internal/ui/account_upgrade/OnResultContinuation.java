/*
 * Holds the paused state of AccountUpgraderActivity.onResult so the coroutine can pick up where it
 * stopped. The fields keep the activity, the upgrade outcome and the step label between
 * resumptions. invokeSuspend stores the result it receives and calls onResult again with this
 * object, which carries the saved progress forward.
 */
package com.yandex.passport.internal.ui.account_upgrade;

import com.yandex.passport.api.LoginOutcome;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.account_upgrade.AccountUpgraderActivity", f = "AccountUpgraderActivity.kt", l = {97, 101}, m = "onResult")
public final class OnResultContinuation extends ContinuationImpl {
    public AccountUpgraderActivity activity;
    public final AccountUpgraderActivity outerActivity;
    public LoginOutcome upgradeResult;
    // Value or failure passed in by the latest resumption, stored before onResult is re-entered.
    public Object resultData;
    public int label;

    public OnResultContinuation(AccountUpgraderActivity accountUpgraderActivity, Continuation<? super OnResultContinuation> continuation) {
        super(continuation);
        this.outerActivity = accountUpgraderActivity;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.resultData = result;
        // Sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return AccountUpgraderActivity.onResult(this.outerActivity, null, this);
    }
}

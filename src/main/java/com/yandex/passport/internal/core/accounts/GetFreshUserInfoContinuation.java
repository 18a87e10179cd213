/*
 * Holds the saved state of a suspended getFreshUserInfo call on AccountsRefresher. The account and
 * refresher fields keep their values across the suspension point, result receives the value the
 * coroutine resumes with, and label records the step to continue from. On resumption,
 * invokeSuspend stores the result and re-enters fetchUserInfo with this object, whose fields carry
 * the saved state.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.internal.ModernAccount;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.core.accounts.ModernAccountRefresher", f = "ModernAccountRefresher.kt", l = 317, m = "getFreshUserInfo")
public final class GetFreshUserInfoContinuation extends ContinuationImpl {
    public ModernAccount account;

    public AccountsRefresher refresher;

    public Object result;

    public int label;

    public final AccountsRefresher outerRefresher;

    public GetFreshUserInfoContinuation(AccountsRefresher outerRefresher, ContinuationImpl continuation) {
        super(continuation);
        this.outerRefresher = outerRefresher;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit tells the state machine that it is being resumed.
        this.label |= 0x80000000;
        return outerRefresher.fetchUserInfo(null, null, this);
    }
}

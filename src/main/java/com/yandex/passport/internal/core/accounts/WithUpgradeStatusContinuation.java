/*
 * Keeps the account across the suspension inside withUpgradeStatus on AccountsRefresher, with
 * label tracking the step and result holding the resumed value. invokeSuspend flags label and
 * passes control back to applyUpgradeStatus with this object, whose fields carry the saved account
 * on resumption.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.internal.ModernAccount;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.core.accounts.ModernAccountRefresher", f = "ModernAccountRefresher.kt", l = 301, m = "withUpgradeStatus")
public final class WithUpgradeStatusContinuation extends ContinuationImpl {
    public ModernAccount account;

    public int label;

    public Object result;

    public final AccountsRefresher outerRefresher;

    public WithUpgradeStatusContinuation(AccountsRefresher outerRefresher, ContinuationImpl continuation) {
        super(continuation);
        this.outerRefresher = outerRefresher;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sign bit tells the state machine that it is being resumed.
        this.label |= 0x80000000;
        return outerRefresher.applyUpgradeStatus(null, null, this);
    }
}

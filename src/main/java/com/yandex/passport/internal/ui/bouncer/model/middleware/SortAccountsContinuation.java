/*
 * Keeps the suspended state of SortAccountsMiddleware.sortAccounts as a Kotlin ContinuationImpl,
 * with a BouncerParameters slot that holds the model across the pause. invokeSuspend stores the
 * resumed value and re-enters sortAccounts with this object.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.model.middleware.SortAccountsMiddleware", f = "SortAccountsMiddleware.kt", l = {30}, m = "sortAccounts")
public final class SortAccountsContinuation extends ContinuationImpl {
    public com.yandex.passport.internal.ui.bouncer.model.BouncerParameters model;
    public Object result;
    public int label;
    public final SortAccountsMiddleware middleware;

    public SortAccountsContinuation(SortAccountsMiddleware middleware, ContinuationImpl completion) {
        super(completion);
        this.middleware = middleware;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Marks the call as a resumption so sortAccounts continues from the saved label
        label |= Integer.MIN_VALUE;
        // The call may return the suspension marker again if sortAccounts pauses once more, and
        // that value is passed straight up.
        return middleware.sortAccounts(null, this);
    }
}

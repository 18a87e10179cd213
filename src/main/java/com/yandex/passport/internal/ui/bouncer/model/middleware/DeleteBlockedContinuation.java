/*
 * Keeps the suspended state of DeleteBlockedMiddleware's account deletion as a Kotlin
 * ContinuationImpl. invokeSuspend stores the resumed value and re-enters deleteAccount with this
 * object, so the deletion can continue after its suspension.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddleware", f = "DeleteBlockedMiddleware.kt", l = {30}, m = "deleteBlocked")
public final class DeleteBlockedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteBlockedMiddleware middleware;

    public DeleteBlockedContinuation(DeleteBlockedMiddleware middleware, ContinuationImpl completion) {
        super(completion);
        this.middleware = middleware;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Marks the call as a resumption so the suspend method continues from the saved label
        label |= Integer.MIN_VALUE;
        // Returns whatever deleteAccount yields, which may again be the suspension marker if it
        // pauses once more.
        return middleware.deleteAccount(null, this);
    }
}

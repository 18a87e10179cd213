/*
 * Frame for DeleteForeverModel.performChallengedAction that saves no locals, only the model, the
 * resume label and the delivered value. On resumption it re-enters performChallengedAction with
 * itself as the continuation.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel", f = "DeleteForeverModel.kt", l = 61, m = "performChallengedAction")
public final class DeleteForeverModelPerformChallengedActionContinuation extends ContinuationImpl {
    public DeleteForeverModelPerformChallengedActionContinuation(DeleteForeverModel deleteForeverModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteForeverModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return outer.performChallengedAction(this);
    }

    public final DeleteForeverModel outer;
    public int state;
    public Object result;
}

/*
 * Frame for DeleteForeverModel.checkAndEmit. When resumed, it records the delivered value, sets
 * the sign bit of state to flag itself and re-enters checkAndEmit with a null argument and itself
 * as the continuation.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel", f = "DeleteForeverModel.kt", l = {166, 167, 168}, m = "checkAndEmit")
public final class DeleteForeverModelCheckAndEmitContinuation extends ContinuationImpl {
    public DeleteForeverModelCheckAndEmitContinuation(DeleteForeverModel deleteForeverModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteForeverModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return outer.checkAndEmit(null, this);
    }

    public final DeleteForeverModel outer;
    // Model reference saved across a suspension, apart from the fixed outer reference.
    public DeleteForeverModel model;
    public int state;
    public Object result;
}

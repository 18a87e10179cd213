/*
 * Frame for DeleteForeverModel.finishSuccessDelete. Resumption stores the delivered value in
 * result, sets the sign bit of state and calls finishSuccessDelete with this frame so the function
 * continues where it stopped.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel", f = "DeleteForeverModel.kt", l = 154, m = "finishSuccessDelete")
public final class DeleteForeverModelFinishSuccessContinuation extends ContinuationImpl {
    public DeleteForeverModelFinishSuccessContinuation(DeleteForeverModel deleteForeverModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteForeverModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return outer.finishSuccessDelete(this);
    }

    public final DeleteForeverModel outer;
    public DeleteForeverModel model;
    public int state;
    public Object result;
}

/*
 * Frame for DeleteForeverModel.createDeleteWebCase. Each resumption stores the delivered value,
 * marks the frame with the sign bit of state and calls createDeleteWebCase again with only this
 * frame.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel", f = "DeleteForeverModel.kt", l = {119, 123, 131, 132}, m = "createDeleteWebCase")
public final class DeleteForeverModelCreateWebCaseContinuation extends ContinuationImpl {
    public DeleteForeverModelCreateWebCaseContinuation(DeleteForeverModel deleteForeverModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteForeverModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return outer.createDeleteWebCase(this);
    }

    public final DeleteForeverModel outer;
    // Model reference saved across a suspension, separate from outer, which is set once.
    public DeleteForeverModel model;
    public int state;
    public Object result;
}

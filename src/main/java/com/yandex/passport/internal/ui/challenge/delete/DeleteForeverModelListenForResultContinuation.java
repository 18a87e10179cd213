/*
 * Frame for DeleteForeverModel.listenForResult. Resumption stores the delivered value, flags the
 * frame and calls the static listenForResult, passing the captured model explicitly, a null second
 * argument and this frame.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel", f = "DeleteForeverModel.kt", l = {143, 144, 150}, m = "listenForResult")
public final class DeleteForeverModelListenForResultContinuation extends ContinuationImpl {
    public DeleteForeverModelListenForResultContinuation(DeleteForeverModel deleteForeverModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteForeverModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return DeleteForeverModel.listenForResult(outer, null, this);
    }

    public final DeleteForeverModel outer;
    // Model reference saved across a suspension, apart from outer.
    public DeleteForeverModel model;
    public int state;
    public Object result;
}

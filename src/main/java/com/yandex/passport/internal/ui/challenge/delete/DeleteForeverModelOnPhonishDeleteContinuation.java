/*
 * Frame for DeleteForeverModel.onPhonishDelete that keeps a uid and a master token, both typed
 * Object, across suspensions. The value delivered on resumption goes into data, as this frame has
 * no result field.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel", f = "DeleteForeverModel.kt", l = {89, 91, 92, 97, 99}, m = "onPhonishDelete")
public final class DeleteForeverModelOnPhonishDeleteContinuation extends ContinuationImpl {
    public DeleteForeverModelOnPhonishDeleteContinuation(DeleteForeverModel deleteForeverModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteForeverModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.data = obj;
        // The sign bit marks re-entry, and the low bits of state still name the step to resume.
        this.state |= Integer.MIN_VALUE;
        return outer.onPhonishDelete(this);
    }

    public Object uid;
    public Object masterToken;
    public Object data;
    public int state;
    public final DeleteForeverModel outer;
}

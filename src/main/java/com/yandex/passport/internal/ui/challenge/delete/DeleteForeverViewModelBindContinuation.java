/*
 * Resumption path for DeleteForeverViewModel: invokeSuspend stores the delivered value, sets the
 * sign bit of state to mark re-entry, and calls startSloth with a null argument and this frame.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.sloth.SlothBinding;

import org.jetbrains.annotations.NotNull;

/**
 * Resumable frame for DeleteForeverViewModel.startSloth; the Sloth binding is kept here across the
 * suspension.
 */
@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel", f = "DeleteForeverViewModel.kt", l = 68, m = "bind")
public final class DeleteForeverViewModelBindContinuation extends ContinuationImpl {
    public DeleteForeverViewModelBindContinuation(DeleteForeverViewModel deleteForeverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteForeverViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return outer.startSloth(null, this);
    }

    public final DeleteForeverViewModel outer;
    /**
     * View model reference saved across the suspension, apart from the fixed outer reference.
     */
    public DeleteForeverViewModel deleteForeverViewModel;
    public SlothBinding slothBinding;
    public int state;
    public Object result;
}

/*
 * Keeps the suspended state of FallbackSlab.performBind as a Kotlin ContinuationImpl, so the bind
 * can pause and later continue where it stopped. invokeSuspend records the value it was resumed
 * with and calls performBind again with this object.
 */
package com.yandex.passport.internal.ui.bouncer.fallback;

import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab", f = "FallbackSlab.kt", l = {109}, m = "performBind")
public final class PerformBindContinuation extends ContinuationImpl {
    public FallbackSlab slabRef;
    public BouncerUiState.Fallback modelState;
    public Object result;
    public int label;
    // Fixed receiver for the re-entry below, unlike the mutable slabRef and modelState fields.
    public final FallbackSlab slab;

    public PerformBindContinuation(FallbackSlab slab, ContinuationImpl completion) {
        super(completion);
        this.slab = slab;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Marks the call as a resumption so performBind continues from the saved label
        label |= Integer.MIN_VALUE;
        return slab.performBind(null, this);
    }
}

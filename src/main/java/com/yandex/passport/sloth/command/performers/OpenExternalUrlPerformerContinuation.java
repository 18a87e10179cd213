/*
 * Suspension frame for a performCommand whose annotation lists two suspension points; resuming it
 * stores the value, flags label and re-enters the stored performer with this frame.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of OpenExternalUrlPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.OpenExternalUrlPerformer",
        f = "OpenExternalUrlPerformer.kt",
        l = {23, 24},
        m = "performCommand")
public final class OpenExternalUrlPerformerContinuation extends ContinuationImpl {
    public final SendAuthResultPerformer performer;
    public int label;
    public Object result;

    public OpenExternalUrlPerformerContinuation(SendAuthResultPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting bit 31 flags the label without touching the step number kept in the low bits,
        // e.g. 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return performer.perform(null, this);
    }
}

/*
 * Resumable frame for performCommand whose resume path writes the new value and a flagged label
 * onto itself, then invokes its performer again.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of FinishWithUrlCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.FinishWithUrlCommandPerformer",
        f = "FinishWithUrlCommandPerformer.kt",
        l = {21},
        m = "performCommand")
public final class FinishWithUrlCommandPerformerContinuation extends ContinuationImpl {
    public final SendDataEventPerformer performer;
    public int label;
    public Object result;

    public FinishWithUrlCommandPerformerContinuation(SendDataEventPerformer performer, ContinuationImpl continuation) {
        // The caller's continuation becomes this frame's completion, chaining this frame onto the
        // one that started it.
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the data argument.
        return performer.perform(null, this);
    }
}

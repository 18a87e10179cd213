/*
 * Continuation for a suspended performCommand; the annotation gives l as a single value, which
 * Java accepts as a one-element array, and resuming records the value and re-enters the performer.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of SamlSsoAuthCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.SamlSsoAuthCommandPerformer",
        f = "SamlSsoAuthCommandPerformer.kt",
        l = 25,
        m = "performCommand")
public final class SamlSsoAuthCommandPerformerContinuation extends ContinuationImpl {
    public final SamlSsoPerformer performer;
    public int label;
    public Object result;

    public SamlSsoAuthCommandPerformerContinuation(SamlSsoPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Only the sign bit changes: 1 becomes 0x80000001, and 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        // The performer is called with null data and this continuation.
        return performer.perform(null, this);
    }
}

/*
 * Resumable state for a two-step performCommand: besides the performer, step label and last value,
 * it has slots for a flag and a handler, and each resumption re-enters perform with this object.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of ReadyCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.ReadyCommandPerformer",
        f = "ReadyCommandPerformer.kt",
        l = {32, 41},
        m = "performCommand")
public final class ReadyCommandPerformerContinuation extends ContinuationImpl {
    public final ReportRegistrationPerformer performer;
    // Neither this field nor savedHandler is assigned in this class; they start as false and null.
    public boolean savedFlag;
    public ReportRegistrationPerformer savedHandler;
    public int label;
    public Object result;

    public ReadyCommandPerformerContinuation(ReportRegistrationPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The result of perform is returned as is.
        return performer.perform(null, this);
    }
}

/*
 * Suspension state for performCommand, whose annotation records two suspension points; it keeps
 * the performer, a CompletableDeferred slot, the step label and the last value, and resuming it
 * calls perform again with this object.
 */
package com.yandex.passport.sloth.command.performers;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of RequestPhoneNumberHintCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.RequestPhoneNumberHintCommandPerformer",
        f = "RequestPhoneNumberHintCommandPerformer.kt",
        l = {46, 65},
        m = "performCommand")
public final class RequestPhoneNumberHintCommandPerformerContinuation extends ContinuationImpl {
    public final RequestPhoneHintPerformer performer;
    // Never assigned in this class, so it stays null unless set from outside.
    public CompletableDeferred savedState;
    public int label;
    public Object result;

    public RequestPhoneNumberHintCommandPerformerContinuation(RequestPhoneHintPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Flags the label through its sign bit while the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return performer.perform(null, this);
    }
}

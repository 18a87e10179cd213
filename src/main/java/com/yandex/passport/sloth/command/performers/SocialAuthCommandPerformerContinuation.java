/*
 * Suspended-call record for performCommand: resuming it stores the delivered value, marks label
 * and calls the held performer's perform with this record as the continuation.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of SocialAuthCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.SocialAuthCommandPerformer",
        f = "SocialAuthCommandPerformer.kt",
        l = {26},
        m = "performCommand")
public final class SocialAuthCommandPerformerContinuation extends ContinuationImpl {
    public final SocialConfigurationPerformer performer;
    // Starts at 0; only its sign bit is written here.
    public int label;
    public Object result;

    public SocialAuthCommandPerformerContinuation(SocialConfigurationPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE turns label 1 into 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return performer.perform(null, this);
    }
}

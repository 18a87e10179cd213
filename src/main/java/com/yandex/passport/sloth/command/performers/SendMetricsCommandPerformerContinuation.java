/*
 * Holds a paused performCommand so it can continue: the value passed to invokeSuspend is kept in
 * result, label is flagged, and the stored performer runs again with this object.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of SendMetricsCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.SendMetricsCommandPerformer",
        f = "SendMetricsCommandPerformer.kt",
        l = {30},
        m = "performCommand")
public final class SendMetricsCommandPerformerContinuation extends ContinuationImpl {
    public final MetricsPerformer performer;
    public int label;
    public Object result;

    public SendMetricsCommandPerformerContinuation(MetricsPerformer performer, ContinuationImpl continuation) {
        // The given continuation is handed to ContinuationImpl as the completion that receives
        // this frame's final outcome.
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return performer.perform(null, this);
    }
}

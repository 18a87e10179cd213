/*
 * State object for a suspended performCommand: it remembers its performer, and each resumption
 * records the incoming value, flags label and re-enters that performer.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of CloseCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.CloseCommandPerformer",
        f = "CloseCommandPerformer.kt",
        l = {27},
        m = "performCommand")
public final class CloseCommandPerformerContinuation extends ContinuationImpl {
    public final SendCancelPerformer performer;
    public int label;
    public Object result;

    public CloseCommandPerformerContinuation(SendCancelPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Written before the call below, so the value is already on this object when perform
        // receives it.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The data argument is null, and perform's return value is passed straight back.
        return performer.perform(null, this);
    }
}

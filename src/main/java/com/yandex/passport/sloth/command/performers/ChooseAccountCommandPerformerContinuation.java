/*
 * Holds the resumable state of a suspended performCommand call: the performer to re-enter, a step
 * counter and the last resumed value, which invokeSuspend records before calling perform again.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of ChooseAccountCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.ChooseAccountCommandPerformer",
        f = "ChooseAccountCommandPerformer.kt",
        l = {27},
        m = "performCommand")
public final class ChooseAccountCommandPerformerContinuation extends ContinuationImpl {
    public final SendRequestPerformer performer;
    public int label;
    public Object result;

    public ChooseAccountCommandPerformerContinuation(SendRequestPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001 and its low bits
        // are kept.
        this.label |= Integer.MIN_VALUE;
        return performer.perform(null, this);
    }
}

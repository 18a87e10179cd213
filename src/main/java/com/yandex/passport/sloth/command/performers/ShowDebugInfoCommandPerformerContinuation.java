/*
 * Resumption state of a suspended performCommand; when resumed it saves the incoming value and a
 * sign-flagged label on itself and asks its performer to run perform once more.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of ShowDebugInfoCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.ShowDebugInfoCommandPerformer",
        f = "ShowDebugInfoCommandPerformer.kt",
        l = {20},
        m = "performCommand")
public final class ShowDebugInfoCommandPerformerContinuation extends ContinuationImpl {
    // Final and set by the constructor, so every resumption goes to the same performer.
    public final UnitEventPerformer performer;
    public int label;
    public Object result;

    public ShowDebugInfoCommandPerformerContinuation(UnitEventPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null data, with this frame as the continuation.
        return performer.perform(null, this);
    }
}

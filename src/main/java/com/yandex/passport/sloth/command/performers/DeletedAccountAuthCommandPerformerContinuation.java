/*
 * Carries a suspended performCommand across resumption, storing the delivered value and label on
 * itself and then running the stored performer's perform with itself as continuation.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of DeletedAccountAuthCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.DeletedAccountAuthCommandPerformer",
        f = "DeletedAccountAuthCommandPerformer.kt",
        l = {27},
        m = "performCommand")
public final class DeletedAccountAuthCommandPerformerContinuation extends ContinuationImpl {
    // Set once in the constructor; it is the target every resumption calls into.
    public final SendVariantPerformer performer;
    public int label;
    public Object result;

    public DeletedAccountAuthCommandPerformerContinuation(SendVariantPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit goes on and the other 31 bits stay unchanged: a label of 2 becomes
        // 0x80000002, a negative int.
        this.label |= Integer.MIN_VALUE;
        return performer.perform(null, this);
    }
}

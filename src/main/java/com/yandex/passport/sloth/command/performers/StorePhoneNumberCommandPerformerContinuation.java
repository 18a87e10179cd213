/*
 * Resumable frame of a suspended performCommand that keeps its performer, a step label and the
 * last delivered value; invokeSuspend fills in those fields before handing control back to
 * perform.
 */
package com.yandex.passport.sloth.command.performers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state of StorePhoneNumberCommandPerformer.performCommand.
 */
@DebugMetadata(
        c = "com.yandex.passport.sloth.command.performers.StorePhoneNumberCommandPerformer",
        f = "StorePhoneNumberCommandPerformer.kt",
        l = {24},
        m = "performCommand")
public final class StorePhoneNumberCommandPerformerContinuation extends ContinuationImpl {
    public final OpenSocialPerformer performer;
    public int label;
    // Overwritten on each resumption before perform runs.
    public Object result;

    public StorePhoneNumberCommandPerformerContinuation(OpenSocialPerformer performer, ContinuationImpl continuation) {
        super(continuation);
        this.performer = performer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // perform gets null as data and this frame as continuation; its return value is returned
        // unchanged.
        return performer.perform(null, this);
    }
}

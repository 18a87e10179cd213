/*
 * Continuation for FinishItemPerformer.perform in the user-menu flow that holds the value perform
 * resumes with and calls perform again, passing itself as the continuation.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer", f = "FinishWithItemCommandPerformer.kt", l = {24}, m = "performCommand")
public final class FinishWithItemCommandPerformerContinuation extends ContinuationImpl {
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ FinishItemPerformer this$0;

    public FinishWithItemCommandPerformerContinuation(FinishItemPerformer finishWithItemCommandPerformer, ContinuationImpl continuation) {
        // Links to the caller's continuation, which receives whatever perform finally returns.
        super(continuation);
        this.this$0 = finishWithItemCommandPerformer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Both data arguments below are null, so the resume value, success or failure, reaches
        // perform only through this field.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Label now carries the sign bit (1 reads as -2147483647); perform's result is passed
        // straight back, including the suspension marker.
        return this.this$0.perform(null, null, this);
    }
}

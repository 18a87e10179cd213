/*
 * Continuation for WebAuthNAvailabilityPerformer.checkWebAuthNAvailability that records the resume
 * value and then calls that method again, with itself as the continuation.
 */
package com.yandex.passport.internal.sloth.performers;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer", f = "WebAuthNAvailabilityPerformer.kt", l = {31}, m = "performCommand")
public final class WebAuthNAvailabilityPerformerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WebAuthNAvailabilityPerformer performer;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ WebAuthNAvailabilityPerformer this$0;

    public WebAuthNAvailabilityPerformerContinuation(WebAuthNAvailabilityPerformer webAuthNAvailabilityPerformer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // Keeps a link to the caller's continuation so that the result of the availability check
        // is delivered to it.
        super(continuation);
        this.this$0 = webAuthNAvailabilityPerformer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Stores either the success value or the failure from resumeWith, since the call below
        // receives no other argument holding it.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The sign bit set just above means a label of 1 now reads -2147483647; the check's return
        // value goes back as is, including the suspension marker.
        return this.this$0.checkWebAuthNAvailability(null, this);
    }
}

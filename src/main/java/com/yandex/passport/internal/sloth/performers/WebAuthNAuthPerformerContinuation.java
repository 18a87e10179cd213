/*
 * Continuation for WebAuthNAuthPerformer.authenticate that saves the value it resumes with and
 * runs authenticate again, passing itself as the continuation.
 */
package com.yandex.passport.internal.sloth.performers;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.sloth.performers.WebAuthNAuthPerformer", f = "WebAuthNAuthPerformer.kt", l = {28}, m = "performCommand")
public final class WebAuthNAuthPerformerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WebAuthNAuthPerformer performer;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ WebAuthNAuthPerformer this$0;

    public WebAuthNAuthPerformerContinuation(WebAuthNAuthPerformer webAuthNAuthPerformer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // The caller's continuation passed here receives the value that authenticate finally
        // produces.
        super(continuation);
        this.this$0 = webAuthNAuthPerformer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Null is the only data argument passed below, so the resumed value must travel through
        // this field.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Label reaches this call with its sign bit set, turning 1 into -2147483647; the result is
        // returned to the resumer unchanged.
        return this.this$0.authenticate(null, this);
    }
}

/*
 * Continuation for GetOtpCommandPerformer.perform that stores the value a suspended perform call
 * resumes with and calls perform again, passing itself as the continuation.
 */
package com.yandex.passport.internal.sloth.performers;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer", f = "GetOtpCommandPerformer.kt", l = {35}, m = "performCommand")
public final class GetOtpCommandPerformerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ GetOtpCommandPerformer this$0;

    public GetOtpCommandPerformerContinuation(GetOtpCommandPerformer getOtpCommandPerformer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // Links this continuation to the caller's continuation, which gets the final result once
        // perform returns something other than a suspension.
        super(continuation);
        this.this$0 = getOtpCommandPerformer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Kept on the object because the call below receives only this continuation and no
        // argument carrying the resume value.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // By now label has the sign bit set, so 1 has become -2147483647; whatever perform
        // returns, including the suspension marker, goes straight back to the resumer.
        return this.this$0.perform(null, null, this);
    }
}

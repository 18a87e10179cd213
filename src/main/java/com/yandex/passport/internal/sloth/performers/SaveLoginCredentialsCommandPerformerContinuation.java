/*
 * Continuation for SaveLoginCredentialsPerformer.saveCredentials that captures each resume value
 * and calls saveCredentials again, with itself as the continuation.
 */
package com.yandex.passport.internal.sloth.performers;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.sloth.performers.SaveLoginCredentialsCommandPerformer", f = "SaveLoginCredentialsCommandPerformer.kt", l = {31}, m = "performCommand")
public final class SaveLoginCredentialsCommandPerformerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ SaveLoginCredentialsPerformer this$0;

    public SaveLoginCredentialsCommandPerformerContinuation(SaveLoginCredentialsPerformer saveLoginCredentialsCommandPerformer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // Keeps the caller's continuation so that the result of saveCredentials can be passed up
        // to it.
        super(continuation);
        this.this$0 = saveLoginCredentialsCommandPerformer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Holds either a success value or a failure as delivered by resumeWith; nothing else
        // carries it into the call below.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, a label of 1 reads as -2147483647; the outcome of saveCredentials
        // is returned unchanged, whether a value or the suspension marker.
        return this.this$0.saveCredentials(null, this);
    }
}

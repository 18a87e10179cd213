/*
 * Continuation for WebAuthnPerformer.performAuthentication that saves each resume value and calls
 * performAuthentication again, with itself as the continuation.
 */
package com.yandex.passport.internal.sloth.performers;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.sloth.performers.WebAuthNRegisterPerformer", f = "WebAuthNRegisterPerformer.kt", l = {28}, m = "performCommand")
public final class WebAuthNRegisterPerformerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WebAuthnPerformer performer;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ WebAuthnPerformer this$0;

    // The outer continuation stored here is the one that finally receives the result of
    // performAuthentication.
    public WebAuthNRegisterPerformerContinuation(WebAuthnPerformer webAuthNRegisterPerformer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = webAuthNRegisterPerformer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Keeps the resume value here because performAuthentication is called below with null data
        // and this object only.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, label 1 becomes -2147483647; performAuthentication's result, or
        // the suspension marker, is returned unchanged.
        return this.this$0.performAuthentication(null, this);
    }
}

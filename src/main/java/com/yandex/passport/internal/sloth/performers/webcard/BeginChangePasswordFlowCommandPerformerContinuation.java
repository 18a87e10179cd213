/*
 * Continuation for ChangePasswordPerformer.changePassword, which has two suspension points, that
 * records each resume value and calls changePassword again, passing itself as the continuation.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.sloth.performers.webcard.BeginChangePasswordFlowCommandPerformer", f = "BeginChangePasswordFlowCommandPerformer.kt", l = {33, 36}, m = "performCommand")
public final class BeginChangePasswordFlowCommandPerformerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChangePasswordPerformer performer;
    public int label;
    /* synthetic */ public Object result;
    public final /* synthetic */ ChangePasswordPerformer this$0;

    public BeginChangePasswordFlowCommandPerformerContinuation(ChangePasswordPerformer beginChangePasswordFlowCommandPerformer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // The caller's continuation passed here gets the result once changePassword completes
        // after its suspension points.
        super(continuation);
        this.this$0 = beginChangePasswordFlowCommandPerformer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // The call below passes null as its data argument, so this field is the only way the
        // resume value from either suspension point reaches changePassword.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, label 1 reads as -2147483647; the return value is handed back
        // unchanged, and it may be the suspension marker again after the first resume.
        return this.this$0.changePassword(null, this);
    }
}

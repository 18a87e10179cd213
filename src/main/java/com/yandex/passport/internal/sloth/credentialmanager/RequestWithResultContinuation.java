/*
 * Resume frame for the no-argument request call on a GoogleCredentialManagerImpl. It stores the
 * value it is resumed with, flags label, and calls request again with itself as the continuation.
 */
package com.yandex.passport.internal.sloth.credentialmanager;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl", f = "GoogleCredentialManagerImpl.kt", l = 49, m = "request-gIAlu-s")
public final class RequestWithResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleCredentialManagerImpl this$0;

    public RequestWithResultContinuation(GoogleCredentialManagerImpl googleCredentialManagerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleCredentialManagerImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Adds the sign bit and leaves the low bits alone, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object objRequest = this.this$0.request(this);
        // COROUTINE_SUSPENDED is passed up untouched so the caller also suspends; any other result
        // goes through ResultBox.boxResult.
        return objRequest == CoroutineSingletons.COROUTINE_SUSPENDED ? objRequest : ResultBox.boxResult(objRequest);
    }
}

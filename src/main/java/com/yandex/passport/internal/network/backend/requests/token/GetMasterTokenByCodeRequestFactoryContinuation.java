/*
 * Keeps the suspended state of createRequest on the code-based master token RequestFactory so the
 * Kotlin coroutine machinery can resume it. invokeSuspend stores the awaited value, sets the
 * resume flag on label and calls createRequest again with this same continuation.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.yandex.passport.common.network.FormRequestBuilder;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest$RequestFactory",
        l = {83},
        m = "createRequest",
        f = "GetMasterTokenByCodeRequest.kt"
)
public final class GetMasterTokenByCodeRequestFactoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    // Resume state index. Setting the sign bit turns a label of 1 into 0x80000001, which reads as
    // -2147483647.
    public int label;
    public FormRequestBuilder request;
    public Object result;
    public final GetMasterTokenByCodeRequest.RequestFactory factory;

    public GetMasterTokenByCodeRequestFactoryContinuation(GetMasterTokenByCodeRequest.RequestFactory factory, Continuation continuation) {
        super(continuation);
        this.factory = factory;

    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;

        // The first parameter gets null, and whatever createRequest returns, a value or the
        // suspension marker, goes straight back to the resumer.
        return this.factory.createRequest(null, this);
    }

}

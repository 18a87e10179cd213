/*
 * Carries the suspended state of ExperimentsRequest.RequestFactory's request-building coroutine;
 * when the awaited value arrives, invokeSuspend records it and re-enters factory.buildUrl with
 * this object as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.ExperimentsRequest$RequestFactory", f = "ExperimentsRequest.kt", l = {99}, m = "createRequest")
public final class ExperimentsRequestFactoryContinuation extends ContinuationImpl {
    // Keeps the request builder available across the suspension point.
    public BaseRequestBuilder request;
    public Object result;
    public int label;
    public final ExperimentsRequest.RequestFactory factory;

    public ExperimentsRequestFactoryContinuation(ExperimentsRequest.RequestFactory requestFactory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks the continuation as being resumed; for example, label 1
        // becomes -2147483647, and subtracting Integer.MIN_VALUE gives back 1.
        this.label |= Integer.MIN_VALUE;
        return this.factory.buildUrl(null, this);
    }
}

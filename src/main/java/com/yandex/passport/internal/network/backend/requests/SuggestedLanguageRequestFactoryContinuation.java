/*
 * Holds the suspended state of SuggestedLanguageRequest.RequestFactory's request-building
 * coroutine; when resumed, invokeSuspend stores the delivered value and calls factory.buildUrl
 * again, passing this object as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.SuggestedLanguageRequest$RequestFactory", f = "SuggestedLanguageRequest.kt", l = {60}, m = "createRequest")
public final class SuggestedLanguageRequestFactoryContinuation extends ContinuationImpl {
    // Keeps the request builder across the suspension point.
    public BaseRequestBuilder request;
    public Object result;
    public int label;
    public final SuggestedLanguageRequest.RequestFactory factory;

    public SuggestedLanguageRequestFactoryContinuation(SuggestedLanguageRequest.RequestFactory requestFactory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks resumption; label 1 becomes -2147483647, and removing
        // Integer.MIN_VALUE recovers 1.
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the first argument because a resumed call takes its state from this
        // continuation.
        return this.factory.buildUrl(null, this);
    }
}

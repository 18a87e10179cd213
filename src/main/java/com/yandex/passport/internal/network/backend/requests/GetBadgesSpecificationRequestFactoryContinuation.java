/*
 * Records the suspended state of GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory's
 * request-building coroutine, so that invokeSuspend can store the delivered value and re-enter
 * factory.buildUrl with this same continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

/**
 * Names the source class, file and createRequest method so coroutine debugging and stack traces
 * can point back to the suspending code.
 */
@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest$RequestFactory", f = "GetBadgesSpecificationRequest.kt", l = {66}, m = "createRequest")
public final class GetBadgesSpecificationRequestFactoryContinuation extends ContinuationImpl {
    // Holds the request builder while the coroutine is suspended.
    public BaseRequestBuilder request;
    public Object result;
    public int label;
    public final GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory factory;

    public GetBadgesSpecificationRequestFactoryContinuation(GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory badgesSpecificationRequestFactory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = badgesSpecificationRequestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; label 2, say, becomes -2147483646, and removing
        // Integer.MIN_VALUE restores 2.
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the first argument because a resumed call takes its state from this
        // continuation.
        return this.factory.buildUrl(null, this);
    }
}

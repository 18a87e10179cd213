/*
 * Carries the suspended state of GetTrackPayloadRequest.TrackPayloadRequestFactory's
 * request-building coroutine; invokeSuspend records the delivered value and re-enters
 * factory.buildUrl, passing this object as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetTrackPayloadRequest$RequestFactory", f = "GetTrackPayloadRequest.kt", l = {78}, m = "createRequest")
public final class GetTrackPayloadRequestFactoryContinuation extends ContinuationImpl {
    // Keeps the request builder alive while the coroutine waits.
    public BaseRequestBuilder request;
    public Object result;
    public int label;
    public final GetTrackPayloadRequest.TrackPayloadRequestFactory factory;

    public GetTrackPayloadRequestFactoryContinuation(GetTrackPayloadRequest.TrackPayloadRequestFactory trackPayloadRequestFactory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = trackPayloadRequestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption; label 3, for example, becomes -2147483645, and
        // removing Integer.MIN_VALUE gives 3.
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the first argument because a resumed call takes its state from this
        // continuation.
        return this.factory.buildUrl(null, this);
    }
}

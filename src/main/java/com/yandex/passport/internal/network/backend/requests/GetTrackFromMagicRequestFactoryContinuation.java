/*
 * Holds the suspended state of GetTrackFromMagicRequest.CommitRequestFactory's request-building
 * coroutine; on resumption invokeSuspend saves the delivered value and calls factory.buildUrl
 * again with this object as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetTrackFromMagicRequest$RequestFactory", f = "GetTrackFromMagicRequest.kt", l = {83}, m = "createRequest")
public final class GetTrackFromMagicRequestFactoryContinuation extends ContinuationImpl {
    // Keeps the form request builder across the suspension point, unlike siblings that hold a
    // BaseRequestBuilder.
    public FormRequestBuilder request;
    public Object result;
    public int label;
    public final GetTrackFromMagicRequest.CommitRequestFactory factory;

    public GetTrackFromMagicRequestFactoryContinuation(GetTrackFromMagicRequest.CommitRequestFactory commitRequestFactory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = commitRequestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks resumption; label 1 becomes -2147483647, and subtracting
        // Integer.MIN_VALUE yields 1 again.
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the first argument because a resumed call reads its state from this
        // continuation.
        return this.factory.buildUrl(null, this);
    }
}

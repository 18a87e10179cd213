/*
 * Holds the paused state of FetchPushSubscription.RequestFactory's request building, with a
 * BaseRequestBuilder, so Kotlin's coroutine runtime can resume it. On resumption, buildUrl is
 * re-entered with this object as its continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.PushSubscribeRequest$RequestFactory", f = "PushSubscribeRequest.kt", l = 64, m = "createRequest")
public final class PushSubscribeRequestFactoryContinuation extends ContinuationImpl {
    public BaseRequestBuilder requestBuilder;
    public int label;
    public Object result;
    public final FetchPushSubscription.RequestFactory requestFactory;

    public PushSubscribeRequestFactoryContinuation(FetchPushSubscription.RequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so the method reuses this continuation instead
        // of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.requestFactory.buildUrl(null, this);
    }
}

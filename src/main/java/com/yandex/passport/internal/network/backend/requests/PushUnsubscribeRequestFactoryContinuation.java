/*
 * Keeps the paused state of PushUnsubscribeRequest.PushUnsubscribeRequestFactory's request
 * building for Kotlin's coroutine runtime: the form builder in progress, the resume value and the
 * state label. invokeSuspend re-enters buildUrl with this object to continue.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.PushUnsubscribeRequest$RequestFactory", f = "PushUnsubscribeRequest.kt", l = 55, m = "createRequest")
public final class PushUnsubscribeRequestFactoryContinuation extends ContinuationImpl {
    public FormRequestBuilder requestBuilder;
    public int label;
    public Object result;
    public final PushUnsubscribeRequest.PushUnsubscribeRequestFactory requestFactory;

    public PushUnsubscribeRequestFactoryContinuation(PushUnsubscribeRequest.PushUnsubscribeRequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null goes in as the first argument; the call returns the suspend marker if buildUrl
        // pauses again, or else its finished value.
        return this.requestFactory.buildUrl(null, this);
    }
}

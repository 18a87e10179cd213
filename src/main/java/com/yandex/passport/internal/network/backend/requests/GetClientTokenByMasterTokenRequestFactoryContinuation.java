/*
 * Holds the paused state of GetClientTokenByMasterTokenRequest.RequestFactory's request building
 * so Kotlin's coroutine runtime can resume it. That state is the form builder in progress, the
 * value the call resumed with, and the state label.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest$RequestFactory", f = "GetClientTokenByMasterTokenRequest.kt", l = 90, m = "createRequest")
public final class GetClientTokenByMasterTokenRequestFactoryContinuation extends ContinuationImpl {
    public FormRequestBuilder requestBuilder;
    public int label;
    public Object result;
    public final GetClientTokenByMasterTokenRequest.RequestFactory requestFactory;

    public GetClientTokenByMasterTokenRequestFactoryContinuation(GetClientTokenByMasterTokenRequest.RequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks a resumption; the re-entered buildUrl then reuses this continuation
        // instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        // Returns the suspend marker if buildUrl pauses again, or else its finished value.
        return this.requestFactory.buildUrl(null, this);
    }
}

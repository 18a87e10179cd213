/*
 * Carries the suspended state of CheckLinkageRequest.RequestFactory.createRequest between
 * suspension and resumption: the request builder in progress, the resume value and the state
 * label. invokeSuspend re-enters createRequest with this object, so the method picks up where it
 * stopped.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest$RequestFactory", f = "CheckLinkageRequest.kt", l = 79, m = "createRequest")
public final class CheckLinkageRequestFactoryContinuation extends ContinuationImpl {
    public FormRequestBuilder requestBuilder;
    public int label;
    public Object result;
    public final CheckLinkageRequest.RequestFactory requestFactory;

    public CheckLinkageRequestFactoryContinuation(CheckLinkageRequest.RequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit flags a resumption, which tells createRequest to reuse this continuation
        // rather than allocate a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.requestFactory.createRequest(null, this);
    }
}

/*
 * Keeps the suspended state of SmsCodeVerificationRequest.RequestFactory's request-building
 * coroutine; when the awaited value arrives, invokeSuspend stores it and calls factory.buildUrl
 * again with this object as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest$RequestFactory", f = "SmsCodeVerificationRequest.kt", l = {66}, m = "createRequest")
public final class SmsCodeVerificationRequestFactoryContinuation extends ContinuationImpl {
    // Keeps the form request builder available across the suspension point.
    public FormRequestBuilder request;
    public Object result;
    public int label;
    public final SmsCodeVerificationRequest.RequestFactory factory;

    public SmsCodeVerificationRequestFactoryContinuation(SmsCodeVerificationRequest.RequestFactory requestFactory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed; label 1 becomes -2147483647, and
        // removing Integer.MIN_VALUE restores 1.
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the first argument because a resumed call takes its state from this
        // continuation.
        return this.factory.buildUrl(null, this);
    }
}

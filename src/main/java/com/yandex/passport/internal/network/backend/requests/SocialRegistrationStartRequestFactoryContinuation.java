/*
 * Records the suspended state of SocialRegistrationStartRequest.RequestFactory's request-building
 * coroutine; on resumption invokeSuspend keeps the delivered value and re-enters factory.buildUrl
 * with this same continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest$RequestFactory", f = "SocialRegistrationStartRequest.kt", l = {83}, m = "createRequest")
public final class SocialRegistrationStartRequestFactoryContinuation extends ContinuationImpl {
    // Holds the form request builder while the coroutine is suspended.
    public FormRequestBuilder request;
    public Object result;
    public int label;
    public final SocialRegistrationStartRequest.RequestFactory factory;

    public SocialRegistrationStartRequestFactoryContinuation(SocialRegistrationStartRequest.RequestFactory requestFactory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; label 2, say, becomes -2147483646, and subtracting
        // Integer.MIN_VALUE gives back 2.
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the first argument because a resumed call reads its state from this
        // continuation.
        return this.factory.buildUrl(null, this);
    }
}

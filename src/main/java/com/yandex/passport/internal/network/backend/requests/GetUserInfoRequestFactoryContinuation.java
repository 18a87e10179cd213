/*
 * Holds the suspended state of a request-building coroutine whose factory is a
 * GetUserInfoRequest.ShortInfoQuery; invokeSuspend saves the delivered value and re-enters that
 * object's buildUrl with this continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest$RequestFactory", f = "GetUserInfoRequest.kt", l = {151}, m = "createRequest")
public final class GetUserInfoRequestFactoryContinuation extends ContinuationImpl {
    public BaseRequestBuilder request;
    public Object result;
    public int label;
    // Named factory, but typed as GetUserInfoRequest.ShortInfoQuery; its buildUrl is what
    // resumption calls.
    public final GetUserInfoRequest.ShortInfoQuery factory;

    public GetUserInfoRequestFactoryContinuation(GetUserInfoRequest.ShortInfoQuery shortInfoQuery, ContinuationImpl continuation) {
        super(continuation);
        this.factory = shortInfoQuery;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit flags resumption; label 1 turns into -2147483647, and subtracting
        // Integer.MIN_VALUE yields 1.
        this.label |= Integer.MIN_VALUE;
        return this.factory.buildUrl(null, this);
    }
}

/*
 * Holds the paused state of GetPush2faCodeRequest.GetCodeRequestFactory.buildUrl. It resumes that
 * step by re-entering buildUrl on the same factory with this continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetPush2faCodeRequest$RequestFactory", f = "GetPush2faCodeRequest.kt", l = 56, m = "createRequest")
public final class GetPush2faCodeRequestFactoryContinuation
extends ContinuationImpl {
    public final GetPush2faCodeRequest.GetCodeRequestFactory owner;
    public Object callbackValue;
    public int stateFlags;
    /**
     * This field is a BaseRequestBuilder, wider than the FormRequestBuilder held by the other
     * factory continuations. It is not set in this class.
     */
    public BaseRequestBuilder request;
    public GetPush2faCodeRequestFactoryContinuation(final GetPush2faCodeRequest.GetCodeRequestFactory owner,  ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final @NotNull Object result) {
        this.callbackValue = result;
        // the sign bit tells the suspend function that it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // Null is passed for the argument. The return is the final value or COROUTINE_SUSPENDED.
        return this.owner.buildUrl(null, this);
    }
}

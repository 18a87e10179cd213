/*
 * Holds the paused state of the buildUrl step of GetQrLinkRequest.RequestFactory. On resume it
 * saves the delivered value, flags the resume, and re-enters buildUrl on the same factory with
 * this continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetQrLinkRequest$RequestFactory", f = "GetQrLinkRequest.kt", l = 62, m = "createRequest")
public final class GetQrLinkRequestFactoryContinuation extends ContinuationImpl {
    /**
     * This field is typed as FormRequestBuilder and is not set in this class.
     */
    public FormRequestBuilder request;
    public final GetQrLinkRequest.RequestFactory owner;
    public Object callbackValue;
    public int stateFlags;

    public GetQrLinkRequestFactoryContinuation(GetQrLinkRequest.RequestFactory owner2, ContinuationImpl completion) {
        super(completion);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.callbackValue = result;
        // the sign bit tells the suspend function that it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // Null is passed for the argument. The return is the final value or COROUTINE_SUSPENDED.
        return this.owner.buildUrl(null, this);
    }
}

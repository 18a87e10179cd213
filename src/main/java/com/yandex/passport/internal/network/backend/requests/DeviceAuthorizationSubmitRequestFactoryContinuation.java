/*
 * Holds the paused state of the buildUrl step of DeviceAuthorizationSubmitRequest.RequestFactory.
 * It resumes that step by re-entering buildUrl on the same factory with this continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationSubmitRequest$RequestFactory", f = "DeviceAuthorizationSubmitRequest.kt", l = 66, m = "createRequest")
public final class DeviceAuthorizationSubmitRequestFactoryContinuation extends ContinuationImpl {
    /**
     * This field is typed as FormRequestBuilder and is not set in this class.
     */
    public FormRequestBuilder request;
    public final DeviceAuthorizationSubmitRequest.RequestFactory owner;
    public Object callbackValue;
    public int stateFlags;

    public DeviceAuthorizationSubmitRequestFactoryContinuation(DeviceAuthorizationSubmitRequest.RequestFactory owner2, ContinuationImpl completion) {
        super(completion);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.callbackValue = result;
        // the sign bit tells the suspend function that it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // A null argument is passed on re-entry. The returned value, or COROUTINE_SUSPENDED, goes
        // straight back to ContinuationImpl.
        return this.owner.buildUrl(null, this);
    }
}

/*
 * Holds the paused state of the buildUrl step of SendAuthToTrackRequest.RequestFactory. On resume
 * it saves the delivered value, flags the resume, and re-enters buildUrl on the same factory with
 * this continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.SendAuthToTrackRequest$RequestFactory", f = "SendAuthToTrackRequest.kt", l = 81, m = "createRequest")
public final class SendAuthToTrackRequestFactoryContinuation extends ContinuationImpl {
    /**
     * This field is typed as FormRequestBuilder and is not set in this class.
     */
    public FormRequestBuilder request;
    public final SendAuthToTrackRequest.RequestFactory owner;
    public Object callbackValue;
    public int stateFlags;

    public SendAuthToTrackRequestFactoryContinuation(SendAuthToTrackRequest.RequestFactory owner2, ContinuationImpl completion) {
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

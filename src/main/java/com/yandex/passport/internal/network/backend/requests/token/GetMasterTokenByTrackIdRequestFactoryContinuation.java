/*
 * Keeps the suspended state of the TrackId master token RequestFactory so the Kotlin coroutine
 * machinery can resume it. invokeSuspend stores the awaited value, sets the resume flag on label
 * and re-enters the factory's buildUrl with this continuation.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.yandex.passport.common.network.FormRequestBuilder;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByTrackIdRequest$RequestFactory",
        l = {77},
        m = "createRequest",
        f = "GetMasterTokenByTrackIdRequest.kt"
)
public final class GetMasterTokenByTrackIdRequestFactoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    // Slot for the FormRequestBuilder kept across the suspension point.
    public FormRequestBuilder request;
    public Object result;
    public final GetMasterTokenByTrackIdRequest.RequestFactory factory;

    public GetMasterTokenByTrackIdRequestFactoryContinuation(GetMasterTokenByTrackIdRequest.RequestFactory factory, Continuation continuation) {
        super(continuation);
        this.factory = factory;

    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;

        // buildUrl receives null for its first parameter. Whatever it returns, a value or the
        // suspension marker, goes straight back to the resumer.
        return this.factory.buildUrl(null, this);
    }

}

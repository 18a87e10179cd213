/*
 * Keeps the suspended state of the ForwardByTrack master token RequestFactory so the Kotlin
 * coroutine machinery can resume it. invokeSuspend stores the awaited value, sets the resume flag
 * on label and re-enters the factory's buildUrl with this same continuation.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.yandex.passport.common.network.FormRequestBuilder;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenForwardByTrackRequest$RequestFactory",
        l = {74},
        m = "createRequest",
        f = "GetMasterTokenForwardByTrackRequest.kt"
)
public final class GetMasterTokenForwardByTrackRequestFactoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    // Resume state index. Setting the sign bit turns a label of 1 into 0x80000001, which reads as
    // -2147483647.
    public int label;
    public FormRequestBuilder request;
    public Object result;
    public final GetMasterTokenForwardByTrackRequest.RequestFactory factory;

    public GetMasterTokenForwardByTrackRequestFactoryContinuation(GetMasterTokenForwardByTrackRequest.RequestFactory factory, Continuation continuation) {
        super(continuation);
        this.factory = factory;

    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;

        // buildUrl receives null for its first parameter, and its result, a value or the
        // suspension marker, is returned unchanged.
        return this.factory.buildUrl(null, this);
    }

}

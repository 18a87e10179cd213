/*
 * Keeps the suspended state of createRequest on the device-code master token RequestFactory so the
 * Kotlin coroutine machinery can resume it. invokeSuspend stores the awaited value, sets the
 * resume flag on label and calls createRequest again with this continuation.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.yandex.passport.common.network.FormRequestBuilder;
import org.jetbrains.annotations.NotNull;

/**
 * Names the suspending method and source file for coroutine debugging and stack traces.
 */
@DebugMetadata(
        c = "com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByDeviceCodeRequest$RequestFactory",
        l = {83},
        m = "createRequest",
        f = "GetMasterTokenByDeviceCodeRequest.kt"
)
public final class GetMasterTokenByDeviceCodeRequestFactoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    // Holds the FormRequestBuilder across the suspension point.
    public FormRequestBuilder request;
    public Object result;
    public final GetMasterTokenByDeviceCodeRequest.RequestFactory factory;

    public GetMasterTokenByDeviceCodeRequestFactoryContinuation(GetMasterTokenByDeviceCodeRequest.RequestFactory factory, Continuation continuation) {
        super(continuation);
        this.factory = factory;

    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;

        return this.factory.createRequest(null, this);
    }

}

/*
 * Saves the paused state of GetChildrenInfoRequest.RequestFactory.buildUrl across a suspension;
 * invokeSuspend keeps the resumed value, flags labelBits and calls buildUrl again with a null
 * first argument and this object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest$RequestFactory", f = "GetChildrenInfoRequest.kt", l = {83}, m = "createRequest")
public final class GetChildrenInfoRequestFactoryContinuation extends ContinuationImpl {
    public final GetChildrenInfoRequest.RequestFactory factory;

    public int labelBits;

    // Typed as the general BaseRequestBuilder; no code here writes it, so it stays null until
    // outside code sets it.
    public BaseRequestBuilder request;

    public Object result;

    public GetChildrenInfoRequestFactoryContinuation(GetChildrenInfoRequest.RequestFactory factory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit tells createRequest that it is being resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.factory.buildUrl(null, this);
    }
}

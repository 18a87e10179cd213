/*
 * Keeps the paused state of GetChildCodeRequestFactory.buildUrl between suspension and resumption;
 * invokeSuspend puts the resumed value in result, flags labelBits and re-enters buildUrl with a
 * null first argument and this object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetChildCodeByUidParentRequest$RequestFactory", f = "GetChildCodeByUidParentRequest.kt", l = {78}, m = "createRequest")
public final class GetChildCodeByUidParentRequestFactoryContinuation extends ContinuationImpl {
    public final GetChildCodeByUidParentRequest.GetChildCodeRequestFactory factory;

    // Apart from the sign bit set on resume, its value is managed outside this class.
    public int labelBits;

    // Not written by this class; the constructor leaves it null and only outside code can fill it.
    public FormRequestBuilder request;

    public Object result;

    public GetChildCodeByUidParentRequestFactoryContinuation(GetChildCodeByUidParentRequest.GetChildCodeRequestFactory factory, ContinuationImpl continuation) {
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

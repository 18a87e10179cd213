/*
 * Holds the paused state of ValidatePhoneNumberRequest.RequestFactory.buildUrl across a
 * suspension; invokeSuspend saves the resumed value, flags labelBits and calls buildUrl again with
 * a null first argument and itself.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest$RequestFactory", f = "ValidatePhoneNumberRequest.kt", l = {74}, m = "createRequest")
public final class ValidatePhoneNumberRequestFactoryContinuation extends ContinuationImpl {
    public final ValidatePhoneNumberRequest.RequestFactory factory;

    public int labelBits;

    // Not written by this class; the constructor leaves it null, so any value comes from outside
    // code.
    public FormRequestBuilder request;

    public Object result;

    public ValidatePhoneNumberRequestFactoryContinuation(ValidatePhoneNumberRequest.RequestFactory factory, ContinuationImpl continuation) {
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

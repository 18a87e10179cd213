/*
 * Holds the paused state of LoginSuggestionsRequest.RequestFactory.buildUrl across a suspension;
 * invokeSuspend stores the resumed value, flags labelBits and re-enters buildUrl with a null first
 * argument and itself as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest$RequestFactory", f = "LoginSuggestionsRequest.kt", l = {93}, m = "createRequest")
public final class LoginSuggestionsRequestFactoryContinuation extends ContinuationImpl {
    public final LoginSuggestionsRequest.RequestFactory factory;

    // The low 31 bits are untouched on resume; for instance 2 | MIN_VALUE gives -2147483646.
    public int labelBits;

    public FormRequestBuilder request;

    public Object result;

    public LoginSuggestionsRequestFactoryContinuation(LoginSuggestionsRequest.RequestFactory factory, ContinuationImpl continuation) {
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

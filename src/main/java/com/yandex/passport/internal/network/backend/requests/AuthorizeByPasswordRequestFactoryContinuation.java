/*
 * Carries the paused state of PasswordRequestFactory.buildUrl across a suspension. invokeSuspend
 * stores the resumed value, flags labelBits and re-enters buildUrl with a null first argument and
 * this object as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest$RequestFactory", f = "AuthorizeByPasswordRequest.kt", l = {89}, m = "createRequest")
public final class AuthorizeByPasswordRequestFactoryContinuation extends ContinuationImpl {
    public final AuthorizeByPasswordRequest.PasswordRequestFactory factory;

    // Resume state; the low 31 bits are left as they are, so 1 becomes 1 | MIN_VALUE = -2147483647
    // after a resume.
    public int labelBits;

    public FormRequestBuilder request;

    public Object result;

    public AuthorizeByPasswordRequestFactoryContinuation(AuthorizeByPasswordRequest.PasswordRequestFactory factory, ContinuationImpl continuation) {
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

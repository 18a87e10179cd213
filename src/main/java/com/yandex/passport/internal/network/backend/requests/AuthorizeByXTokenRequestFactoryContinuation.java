/*
 * Saves the paused state of AuthorizeByXTokenRequest.RequestFactory's request building so Kotlin's
 * coroutine runtime can resume it later. On resumption, invokeSuspend records the resume value,
 * flags the label, then re-enters the factory with this object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest$RequestFactory", f = "AuthorizeByXTokenRequest.kt", l = 63, m = "createRequest")
public final class AuthorizeByXTokenRequestFactoryContinuation extends ContinuationImpl {
    public FormRequestBuilder requestBuilder;
    public int label;
    public Object result;
    public final AuthorizeByXTokenRequest.RequestFactory requestFactory;

    public AuthorizeByXTokenRequestFactoryContinuation(AuthorizeByXTokenRequest.RequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the re-entered method reuses this continuation and
        // clears the bit instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.requestFactory.buildUrl(null, this);
    }
}

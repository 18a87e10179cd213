/*
 * Keeps the paused state of GetCodeByCookieRequest.RequestFactory's request building for Kotlin's
 * coroutine runtime: the form builder in progress, the resume value and the state label. On
 * resumption, invokeSuspend re-enters buildUrl with this object.
 */
package com.yandex.passport.internal.network.backend.requests;

import java.net.MalformedURLException;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetCodeByCookieRequest$RequestFactory", f = "GetCodeByCookieRequest.kt", l = 75, m = "createRequest")
public final class GetCodeByCookieRequestFactoryContinuation extends ContinuationImpl {
    /**
     * Kept across the suspension so the resumed call continues with the same builder.
     */
    public FormRequestBuilder requestBuilder;
    public int label;
    public Object result;
    public final GetCodeByCookieRequest.RequestFactory requestFactory;

    public GetCodeByCookieRequestFactoryContinuation(GetCodeByCookieRequest.RequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Stored first so the re-entered call can read the outcome of the awaited step.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.requestFactory.buildUrl(null, this);
    }
}

/*
 * Keeps the paused state of CompleteStatusRequest.RequestFactory's request building, here with a
 * BaseRequestBuilder, so Kotlin's coroutine runtime can resume it. On resumption the factory's
 * buildUrl is re-entered with this object as its continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.BaseRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest$RequestFactory", f = "CompleteStatusRequest.kt", l = 83, m = "createRequest")
public final class CompleteStatusRequestFactoryContinuation extends ContinuationImpl {
    /**
     * The builder is kept across the suspension so the resumed call continues with it instead of
     * starting over.
     */
    public BaseRequestBuilder requestBuilder;
    public int label;
    public Object result;
    public final CompleteStatusRequest.RequestFactory requestFactory;

    public CompleteStatusRequestFactoryContinuation(CompleteStatusRequest.RequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.requestFactory.buildUrl(null, this);
    }
}

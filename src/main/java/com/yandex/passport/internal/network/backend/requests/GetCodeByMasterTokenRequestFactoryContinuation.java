/*
 * Holds the paused state of GetCodeByMasterTokenRequest.GetCodeByMasterTokenRequestFactory's
 * request building so Kotlin's coroutine runtime can resume it. That state is the form builder in
 * progress, the resume value and the state label.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetCodeByMasterTokenRequest$RequestFactory", f = "GetCodeByMasterTokenRequest.kt", l = 65, m = "createRequest")
public final class GetCodeByMasterTokenRequestFactoryContinuation extends ContinuationImpl {
    public FormRequestBuilder requestBuilder;
    public int label;
    public Object result;
    /**
     * The factory whose buildUrl call this object resumes; it is fixed when the continuation is
     * created.
     */
    public final GetCodeByMasterTokenRequest.GetCodeByMasterTokenRequestFactory requestFactory;

    public GetCodeByMasterTokenRequestFactoryContinuation(GetCodeByMasterTokenRequest.GetCodeByMasterTokenRequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit flags a resumption, so the re-entered method reuses this continuation and
        // clears the bit.
        this.label |= Integer.MIN_VALUE;
        return this.requestFactory.buildUrl(null, this);
    }
}

/*
 * Saves the paused state of MagicLinkStatusRequest.RequestFactory's request building so Kotlin's
 * coroutine runtime can resume it. On resumption, invokeSuspend records the resume value, flags
 * the label and re-enters buildUrl with this object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.FormRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest$RequestFactory", f = "MagicLinkStatusRequest.kt", l = 70, m = "createRequest")
public final class MagicLinkStatusRequestFactoryContinuation extends ContinuationImpl {
    public FormRequestBuilder requestBuilder;
    public int label;
    public Object result;
    /**
     * The factory whose suspended call this object resumes.
     */
    public final MagicLinkStatusRequest.RequestFactory requestFactory;

    public MagicLinkStatusRequestFactoryContinuation(MagicLinkStatusRequest.RequestFactory requestFactory, ContinuationImpl completion) {
        super(completion);
        this.requestFactory = requestFactory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit tells the re-entered method that this call resumes this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.requestFactory.buildUrl(null, this);
    }
}

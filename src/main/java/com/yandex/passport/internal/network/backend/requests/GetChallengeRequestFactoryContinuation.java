package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.JsonBodyRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the state of a suspended createRequest call so that it can resume after the suspension
 * point. It keeps the builder in progress and the last result.
 */
@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetChallengeRequest$RequestFactory", f = "GetChallengeRequest.kt", l = {81}, m = "createRequest")
public final class GetChallengeRequestFactoryContinuation extends ContinuationImpl {
    public JsonBodyRequestBuilder userInfo;
    public final ExternalScoreRequest.RequestFactory factory;

    public int labelBits;

    public Object result;

    public GetChallengeRequestFactoryContinuation(ExternalScoreRequest.RequestFactory factory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit tells createRequest that it is being resumed
        this.labelBits |= Integer.MIN_VALUE;
        // The null first argument is ignored on resume, because buildUrl takes its state from
        // this continuation instead.
        return this.factory.buildUrl(null, this);
    }
}

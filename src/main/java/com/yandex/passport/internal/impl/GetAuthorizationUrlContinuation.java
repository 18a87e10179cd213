/*
 * Carries the state of a suspended KPassportApiImpl.getAuthorizationUrl call. When resumed, it
 * stores the delivered value and calls that method again with itself as the continuation. The
 * constructor links it to the caller's continuation through ContinuationImpl.
 */
package com.yandex.passport.internal.impl;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

// Suspension state of KPassportApiImpl.getAuthorizationUrl.
@DebugMetadata(c = "com.yandex.passport.internal.impl.KPassportApiImpl", f = "KPassportApiImpl.kt", l = {794}, m = "getAuthorizationUrl-gIAlu-s")
public final class GetAuthorizationUrlContinuation extends ContinuationImpl {
    public KPassportApiImpl repository;
    public Object result;
    public int label;
    public final KPassportApiImpl outer;

    public GetAuthorizationUrlContinuation(KPassportApiImpl kPassportApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = kPassportApiImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resumption of this continuation rather than a new
        // invocation.
        this.label |= Integer.MIN_VALUE;
        Object authorizationUrl = this.outer.getAuthorizationUrl(null, this);
        // A suspension marker goes up as is, and only a finished value is passed to
        // ResultBox.boxResult.
        return authorizationUrl == CoroutineSingletons.COROUTINE_SUSPENDED ? authorizationUrl : ResultBox.boxResult(authorizationUrl);
    }
}

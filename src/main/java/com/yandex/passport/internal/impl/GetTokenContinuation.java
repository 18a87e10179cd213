/*
 * Carries the state of a suspended KPassportApiImpl.getToken call. Besides result and label, it
 * has slots for an AccountUid and two KPassportApiImpl references. When resumed, it stores the
 * delivered value and calls getToken again with itself as the continuation.
 */
package com.yandex.passport.internal.impl;

import com.yandex.passport.api.AccountUid;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

// Suspension state of KPassportApiImpl.getToken.
@DebugMetadata(c = "com.yandex.passport.internal.impl.KPassportApiImpl", f = "KPassportApiImpl.kt", l = {795}, m = "getToken-BWLJW6A")
public final class GetTokenContinuation extends ContinuationImpl {
    public AccountUid account;
    public KPassportApiImpl repository;
    public KPassportApiImpl tokenRepository;
    public Object result;
    public int label;
    public final KPassportApiImpl outer;

    public GetTokenContinuation(KPassportApiImpl kPassportApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = kPassportApiImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resumption of this continuation instead of a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        Object token = this.outer.getToken(null, this);
        // The suspension marker passes up unchanged, and any other value is boxed through
        // ResultBox.boxResult.
        return token == CoroutineSingletons.COROUTINE_SUSPENDED ? token : ResultBox.boxResult(token);
    }
}

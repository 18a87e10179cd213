/*
 * Carries the state of a suspended KPassportApiImpl.getAccount call. On resumption it calls that
 * method again with itself as the continuation, and result and label tell the method where to
 * continue.
 */
package com.yandex.passport.internal.impl;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

// Suspension state of KPassportApiImpl.getAccount.
@DebugMetadata(c = "com.yandex.passport.internal.impl.KPassportApiImpl", f = "KPassportApiImpl.kt", l = {794}, m = "getAccount-gIAlu-s")
public final class GetAccountContinuation extends ContinuationImpl {
    public KPassportApiImpl repository;
    public Object result;
    public int label;
    public final KPassportApiImpl outer;

    public GetAccountContinuation(KPassportApiImpl kPassportApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = kPassportApiImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks the next call as a resumption of this continuation rather than a
        // fresh invocation.
        this.label |= Integer.MIN_VALUE;
        Object account = this.outer.getAccount(null, this);
        // The suspension marker is passed up unchanged, and any finished value goes through
        // ResultBox.boxResult.
        return account == CoroutineSingletons.COROUTINE_SUSPENDED ? account : ResultBox.boxResult(account);
    }
}

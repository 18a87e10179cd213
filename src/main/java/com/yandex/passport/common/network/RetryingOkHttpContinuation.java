/*
 * Resumes a suspended RetryingOkHttpUseCase base operation. invokeSuspend saves the delivered
 * value, flags label, re-enters baseOperation$suspendImpl with itself, then boxes any finished
 * result.
 */
package com.yandex.passport.common.network;

import com.yandex.passport.common.coroutine.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.common.network.RetryingOkHttpUseCase", f = "RetryingOkHttpUseCase.kt", l = {26}, m = "baseOperation-gIAlu-s$suspendImpl")
public final class RetryingOkHttpContinuation extends ContinuationImpl {
    public final RetryingOkHttpUseCase useCase;
    public Object result;
    public int label;

    public RetryingOkHttpContinuation(RetryingOkHttpUseCase useCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resuming, so the re-entered operation reuses it
        // instead of creating another.
        this.label |= Integer.MIN_VALUE;
        Object baseOperation$suspendImpl = RetryingOkHttpUseCase.baseOperation$suspendImpl(this.useCase, null, this);
        // A repeated suspension returns the COROUTINE_SUSPENDED marker unchanged, so callers also
        // suspend. A completed value is wrapped by ResultBox.boxResult before returning.
        return baseOperation$suspendImpl == CoroutineSingletons.COROUTINE_SUSPENDED ? baseOperation$suspendImpl : ResultBox.boxResult(baseOperation$suspendImpl);
    }
}

/*
 * Resumes a suspended UseCase base operation. invokeSuspend saves the delivered value, flags
 * label, re-enters UseCase.baseOperation$suspendImpl with itself, then boxes any finished result.
 */
package com.yandex.passport.common.domain;

import com.yandex.passport.common.coroutine.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

import usecase.UseCase;

@DebugMetadata(c = "com.yandex.passport.common.domain.RetryingUseCase", f = "RetryingUseCase.kt", l = {65}, m = "baseOperation-gIAlu-s$suspendImpl")
public final class BaseOperationContinuation<TParams, TResult> extends ContinuationImpl {
    public final UseCase<TParams, TResult> useCase;
    public Object result;
    public int label;

    public BaseOperationContinuation(UseCase useCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resuming, so the re-entered operation reuses it
        // instead of creating another.
        this.label |= Integer.MIN_VALUE;
        Object baseOperation$suspendImpl = UseCase.baseOperation$suspendImpl(this.useCase, null, this);
        // If the operation suspends again, COROUTINE_SUSPENDED is returned unchanged so the caller
        // suspends too. Any other value is passed through ResultBox.boxResult first.
        return baseOperation$suspendImpl == CoroutineSingletons.COROUTINE_SUSPENDED ? baseOperation$suspendImpl : ResultBox.boxResult(baseOperation$suspendImpl);
    }
}

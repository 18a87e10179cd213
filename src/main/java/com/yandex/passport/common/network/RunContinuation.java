/*
 * Resumes a suspended OkHttpRequestUseCase run. invokeSuspend saves the delivered value, flags
 * label, and calls run again with itself as the continuation.
 */
package com.yandex.passport.common.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.common.network.BaseOkHttpUseCase", f = "BaseOkHttpUseCase.kt", l = {21}, m = "run-gIAlu-s")
public final class RunContinuation extends ContinuationImpl {
    public final OkHttpRequestUseCase useCase;
    public Object result;
    public int label;

    public RunContinuation(OkHttpRequestUseCase useCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resuming, so run reuses it.
        this.label |= Integer.MIN_VALUE;
        // Unlike the retrying continuations, the value from run is returned without boxing.
        return this.useCase.run(null, this);
    }
}

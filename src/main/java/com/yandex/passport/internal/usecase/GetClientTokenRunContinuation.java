/*
 * Resumes the static run$suspendImpl of GetClientTokenUseCase, which takes the use case as an
 * explicit first argument instead of being called on it. The value delivered on resumption is kept
 * in result, and label carries the resume point.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.GetClientTokenUseCase", f = "GetClientTokenUseCase.kt", l = {52}, m = "run-gIAlu-s$suspendImpl")
public final class GetClientTokenRunContinuation extends ContinuationImpl {


    public final GetClientTokenUseCase useCase;
    public Object result;
    public int label;

    public GetClientTokenRunContinuation(GetClientTokenUseCase getClientTokenUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = getClientTokenUseCase;
    }


    @Override
    public final Object invokeSuspend(@NotNull Object objectResult) {
        this.result = objectResult;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // The value of run$suspendImpl is returned unwrapped, unlike the continuation for
        // obtainClientToken, which boxes it.
        Object objectRun = GetClientTokenUseCase.run$suspendImpl(this.useCase, null, this);
        return objectRun;
    }
}

/*
 * Resumes a suspended run of AuthorizationUrlUseCase. It saves the receiver and its Params in L$0
 * and L$1 across the suspension, while label and result hold the resume point and the delivered
 * value.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.ScopeUrlUseCase", f = "ScopeUrlUseCase.kt", l = {40}, m = "run-gIAlu-s")
public final class ScopeUrlContinuation extends ContinuationImpl {

    // Target of each resumption, kept separate from L$0, which holds the saved receiver.
    public final AuthorizationUrlUseCase useCase;
    public AuthorizationUrlUseCase L$0;
    public AuthorizationUrlUseCase.Params L$1;
    public Object result;
    public int label;

    public ScopeUrlContinuation(AuthorizationUrlUseCase scopeUrlUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = scopeUrlUseCase;
    }


    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // Re-enters run with this continuation and returns its value unchanged.
        Object objRun = this.useCase.run(null, this);
        return objRun;
    }
}

/*
 * Resumes a suspended run of RegisterPhonishUseCase. It keeps the Params in L$0 across the
 * suspension, the resume point in label and the delivered value in result. invokeSuspend re-enters
 * run with this object and returns run's value unchanged.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.RegisterPhonishUseCase", f = "RegisterPhonishUseCase.kt", l = {29}, m = "run-gIAlu-s")
public final class RegisterPhonishContinuation extends ContinuationImpl {

    public final RegisterPhonishUseCase this$0;
    // Params of the interrupted call, kept here while it is suspended.
    public RegisterPhonishUseCase.Params L$0;
    public Object result;
    public int label;

    public RegisterPhonishContinuation(RegisterPhonishUseCase registerPhonishUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = registerPhonishUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        Object objRun = this.this$0.run(null, this);
        return objRun;
    }
}

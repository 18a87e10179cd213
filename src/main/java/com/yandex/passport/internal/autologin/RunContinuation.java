/*
 * Continuation for AutoLoginUseCase.run. It saves no local values, only the delivered result and
 * the resume label.
 */
package com.yandex.passport.internal.autologin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.autologin.AutoLoginUseCase", f = "AutoLoginUseCase.kt", l = 62, m = "run-gIAlu-s")
public final class RunContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AutoLoginUseCase useCase;

    public RunContinuation(AutoLoginUseCase autoLoginUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = autoLoginUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption before re-entering run with a null argument.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.run(null, this);
    }
}

/*
 * Holds the suspended state of PassportPushRegistrationUseCase.run between resumptions: the
 * receiver, a saved copy of it, the delivered result and the step label. When resumed,
 * invokeSuspend stores the result, flags the label and calls run again with itself, so run
 * continues from the step it reached.
 */
package com.yandex.passport.internal.push;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/* compiled from: PassportPushRegistrationUseCase.kt */
@DebugMetadata(c = "com.yandex.passport.internal.push.PassportPushRegistrationUseCase", f = "PassportPushRegistrationUseCase.kt", l = 42, m = "run")
public final class RegistrationRunContinuation extends ContinuationImpl {
    public PassportPushRegistrationUseCase savedUseCase;
    public Object result;
    public int label;
    public final PassportPushRegistrationUseCase useCase;

    public RegistrationRunContinuation(PassportPushRegistrationUseCase passportPushRegistrationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = passportPushRegistrationUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption while the low bits keep the step index; a label
        // of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.run(null, this);
    }
}

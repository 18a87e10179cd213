/*
 * Resumes a suspended run of SendSmsCodeUseCase with no saved arguments. label holds the resume
 * point and result the delivered value, and invokeSuspend re-enters run and returns its value as
 * is.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.SmsCodeSendingUseCase", f = "SmsCodeSendingUseCase.kt", l = {36}, m = "run-gIAlu-s")
public final class SmsCodeSendingContinuation extends ContinuationImpl {

    // This is the same SendSmsCodeUseCase type that UseCaseProvider passes into
    // StartRegistrationUseCase.
    public final SendSmsCodeUseCase useCase;
    public Object result;
    public int label;

    public SmsCodeSendingContinuation(SendSmsCodeUseCase smsCodeSendingUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = smsCodeSendingUseCase;
    }


    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        Object objRun = this.useCase.run(null, this);
        return objRun;
    }
}

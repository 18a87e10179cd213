/*
 * Resumes a suspended run of SocialRegistrationCompleteUseCase. It keeps two untyped values and
 * the Params in L$0 to L$2 across the suspension points, while label and result hold the resume
 * point and the delivered value.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.SocialRegistrationStartUseCase", f = "SocialRegistrationStartUseCase.kt", l = {37, 135}, m = "run-gIAlu-s")
public final class SocialRegistrationRunContinuation extends ContinuationImpl {

    public final SocialRegistrationCompleteUseCase useCase;
    public Object L$0;
    public Object L$1;
    public SocialRegistrationCompleteUseCase.Params L$2;
    // Set by invokeSuspend to the value it is resumed with.
    public Object result;

    public int label;

    public SocialRegistrationRunContinuation(SocialRegistrationCompleteUseCase socialRegistrationStartUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = socialRegistrationStartUseCase;
    }


    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // Returns the value of run unboxed, unlike SocialRegistrationStartContinuation, which
        // boxes the value of start.
        Object objRun = this.useCase.run(null, this);
        return objRun;
    }
}

/*
 * Resumes a suspended run of a PhoneConfirmationUseCase fixed to BaseTrack. No call arguments are
 * stored, only label and the delivered result, and invokeSuspend re-enters run with this object.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.ui.domik.BaseTrack;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.RequestSmsUseCase", f = "RequestSmsUseCase.kt", l = {28}, m = "run")

public final class RequestSmsRunContinuation extends ContinuationImpl {

    // Receiver fixed at construction and reused for each resumption.
    public final PhoneConfirmationUseCase<BaseTrack> useCase;
    public Object result;
    public int label;

    public RequestSmsRunContinuation(PhoneConfirmationUseCase requestSmsUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = requestSmsUseCase;
    }


    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // The value of run, including the suspension marker, goes back to the resumer without
        // boxing.
        Object objRun = this.useCase.run(null, this);
        return objRun;
    }
}

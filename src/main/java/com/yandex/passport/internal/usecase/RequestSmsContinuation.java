/*
 * Resumes a suspended confirmPhone call on a PhoneConfirmationUseCase. It keeps the use case, its
 * Params and a String in L$0 to L$2 across suspension points, plus label and the delivered result.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.ui.domik.BaseTrack;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.RequestSmsUseCase", f = "RequestSmsUseCase.kt", l = {47, 58, 70}, m = "request")
public final class RequestSmsContinuation<T extends BaseTrack> extends ContinuationImpl {

    // Typed with the track parameter T, while L$0 holds a raw PhoneConfirmationUseCase.
    public final PhoneConfirmationUseCase<T> useCase;
    public PhoneConfirmationUseCase L$0;
    public PhoneConfirmationUseCase.Params L$1;
    public String L$2;
    public Object result;
    public int label;

    public RequestSmsContinuation(PhoneConfirmationUseCase requestSmsUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = requestSmsUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // Returns the value of confirmPhone unwrapped, including the suspension marker if it
        // suspends again.
        Object objRequest = this.useCase.confirmPhone(null, this);
        return objRequest;
    }
}

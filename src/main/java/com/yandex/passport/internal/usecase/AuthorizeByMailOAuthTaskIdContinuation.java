/*
 * Holds the suspended state of a run call on GetMasterAccountBySocialUseCase so it can resume. L$0
 * and L$1 keep the receiver and its Params, label keeps the resume point, and invokeSuspend stores
 * the delivered value in result before re-entering run with this object.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.AuthorizeByMailOAuthTaskIdUseCase", f = "AuthorizeByMailOAuthTaskIdUseCase.kt", l = {30, 36}, m = "run-gIAlu-s")
public final class AuthorizeByMailOAuthTaskIdContinuation extends ContinuationImpl {

    // The use case whose run is re-entered on every resumption; it is set once in the constructor.
    public final GetMasterAccountBySocialUseCase useCase;
    public GetMasterAccountBySocialUseCase L$0;
    public GetMasterAccountBySocialUseCase.Params L$1;
    public int label;
    public Object result;

    public AuthorizeByMailOAuthTaskIdContinuation(GetMasterAccountBySocialUseCase authorizeByMailOAuthTaskIdUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = authorizeByMailOAuthTaskIdUseCase;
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

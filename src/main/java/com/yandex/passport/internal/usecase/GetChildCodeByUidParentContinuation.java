/*
 * Carries the resume point and the last delivered value for a suspended run of
 * GetChildCodeByUidParentUseCase. invokeSuspend records the value in result, marks label and calls
 * run again with this object, returning whatever run returns, including the suspension marker.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase", f = "GetChildCodeByUidParentUseCase.kt", l = {43}, m = "run-gIAlu-s")
public final class GetChildCodeByUidParentContinuation extends ContinuationImpl {

    // Receiver whose run resumes; it is set once at construction.
    public final GetChildCodeByUidParentUseCase this$0;
    public Object result;
    public int label;

    public GetChildCodeByUidParentContinuation(GetChildCodeByUidParentUseCase getChildCodeByUidParentUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = getChildCodeByUidParentUseCase;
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

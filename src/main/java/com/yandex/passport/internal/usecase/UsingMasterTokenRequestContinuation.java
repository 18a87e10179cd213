/*
 * Resumes a suspended run of UsingMasterTokenRequestUseCase. It keeps an untyped value and the
 * Params in L$0 and L$1 across its suspension points, the resume point in label and the delivered
 * value in result.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.network.backend.MasterTokenHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase", f = "UsingMasterTokenRequestUseCase.kt", l = {31, 34}, m = "run-gIAlu-s")
public final class UsingMasterTokenRequestContinuation extends ContinuationImpl {

    // Typed with MasterTokenHolder and Object, while the constructor accepts a raw
    // UsingMasterTokenRequestUseCase, so the type arguments are not checked when it is stored.
    public final UsingMasterTokenRequestUseCase<MasterTokenHolder, Object> this$0;
    public Object L$0;
    public UsingMasterTokenRequestUseCase.Params L$1;
    public Object result;
    public int label;

    public UsingMasterTokenRequestContinuation(UsingMasterTokenRequestUseCase usingMasterTokenRequestUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = usingMasterTokenRequestUseCase;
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

/*
 * Resumes a suspended run of LimitedPassportInitReportUseCase. run takes only the continuation, so
 * no arguments are saved here and resuming relies on label and result alone.
 */
package com.yandex.passport.internal.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCase", f = "LimitedPassportInitReportUseCase.kt", l = {33}, m = "run")
public final class LimitedPassportInitReportContinuation extends ContinuationImpl {

    // Use case re-entered on resumption; it is set once in the constructor.
    public final LimitedPassportInitReportUseCase this$0;
    public Object result;
    public int label;

    public LimitedPassportInitReportContinuation(LimitedPassportInitReportUseCase limitedPassportInitReportUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = limitedPassportInitReportUseCase;
    }


    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // Returns run's value unchanged, which is the suspension marker if run suspends again.
        Object objRun = this.this$0.run(this);
        return objRun;
    }
}

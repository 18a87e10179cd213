/*
 * Resumes a suspended requestClientToken call on GetClientTokenUseCase. It keeps the receiver and
 * a MasterAccount in L$0 and L$1 so they survive the suspension, the resume point in label and the
 * delivered value in result.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.account.MasterAccount;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.GetClientTokenUseCase", f = "GetClientTokenUseCase.kt", l = {118}, m = "getNewToken-BWLJW6A")
public final class GetNewTokenContinuation extends ContinuationImpl {

    public final GetClientTokenUseCase this$0;
    public GetClientTokenUseCase L$0;
    // Master account kept across the suspension point.
    public MasterAccount L$1;
    public Object result;
    public int label;

    public GetNewTokenContinuation(GetClientTokenUseCase getClientTokenUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = getClientTokenUseCase;
    }


    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        Object objGetNewToken = this.this$0.requestClientToken(null, null, null, this);
        // Passes the suspension marker through untouched and boxes any completed value with
        // ResultBox.boxResult, matching the handling in GetClientTokenContinuation.
        return objGetNewToken == CoroutineSingletons.COROUTINE_SUSPENDED ? objGetNewToken : ResultBox.boxResult(objGetNewToken);
    }
}

/*
 * Resumes a suspended obtainClientToken call on GetClientTokenUseCase: invokeSuspend stores the
 * delivered value, marks label, and re-enters obtainClientToken with this continuation.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.GetClientTokenUseCase", f = "GetClientTokenUseCase.kt", l = {70}, m = "getClientToken-BWLJW6A")
public final class GetClientTokenContinuation extends ContinuationImpl {

    public final GetClientTokenUseCase this$0;
    public Object result;
    public int label;

    public GetClientTokenContinuation(GetClientTokenUseCase getClientTokenUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = getClientTokenUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        Object objGetClientToken = this.this$0.obtainClientToken(null, null, null, this);
        // The suspension marker is returned as is, so the caller suspends too. Any finished value
        // is wrapped by ResultBox.boxResult before it goes back to the resumer, so callers see a
        // boxed result rather than the raw one.
        return objGetClientToken == CoroutineSingletons.COROUTINE_SUSPENDED ? objGetClientToken : ResultBox.boxResult(objGetClientToken);
    }
}

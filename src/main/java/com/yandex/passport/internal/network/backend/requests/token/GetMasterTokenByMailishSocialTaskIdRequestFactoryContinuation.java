/*
 * Keeps the suspended state of createRequest on the MailishSocialTaskId master token
 * RequestFactory so the Kotlin coroutine machinery can resume it. invokeSuspend stores the awaited
 * value, sets the resume flag on label and calls createRequest again with this continuation.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.yandex.passport.common.network.FormRequestBuilder;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByMailishSocialTaskIdRequest$RequestFactory",
        l = {80},
        m = "createRequest",
        f = "GetMasterTokenByMailishSocialTaskIdRequest.kt"
)
public final class GetMasterTokenByMailishSocialTaskIdRequestFactoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    // Resume state index. Setting the sign bit turns a label of 1 into 0x80000001, which reads as
    // -2147483647.
    public int label;
    public FormRequestBuilder request;
    public Object result;
    public final GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory factory;

    public GetMasterTokenByMailishSocialTaskIdRequestFactoryContinuation(GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory factory, Continuation continuation) {
        super(continuation);
        this.factory = factory;

    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;

        // Null fills the first parameter, and the result, a value or the suspension marker, is
        // returned unchanged.
        return this.factory.createRequest(null, this);
    }

}

/*
 * Carries the paused state of AuthorizeByPasswordRequest.run across a suspension; invokeSuspend
 * records the resumed value, flags labelBits and calls run on owner again with a null first
 * argument and itself as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest", f = "AuthorizeByPasswordRequest.kt", l = {59}, m = "run-gIAlu-s")
public final class AuthorizeByPasswordRequestRunContinuation extends ContinuationImpl {
    // Never written by this class; the constructor leaves it null and only outside code can set
    // it.
    public AuthorizeByPasswordRequest.Params factoryCall;

    public int labelBits;

    public final AuthorizeByPasswordRequest owner;

    public AuthorizeByPasswordRequest request;

    public Object result;

    public AuthorizeByPasswordRequestRunContinuation(AuthorizeByPasswordRequest authorizeByPasswordRequest, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authorizeByPasswordRequest;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit tells run that it is being resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}

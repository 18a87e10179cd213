/*
 * Holds the paused state of GetDeviceCodeRequest.execute. On resume it saves the delivered value,
 * flags the resume, and re-enters execute on the owner with itself.
 */
package com.yandex.passport.internal.network.backend.requests;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest", f = "GetDeviceCodeRequest.kt", l = 56, m = "run-gIAlu-s")
public final class GetDeviceCodeRequestContinuation extends ContinuationImpl {
    /**
     * This field is not set in this class.
     */
    public GetDeviceCodeRequest request;
    public final GetDeviceCodeRequest owner;
    public Object callbackValue;
    public int stateFlags;

    public GetDeviceCodeRequestContinuation(GetDeviceCodeRequest owner2, ContinuationImpl completion) {
        super(completion);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.callbackValue = result;
        // the sign bit tells the suspend function that it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // Null is passed for the argument. The return is the final value or COROUTINE_SUSPENDED.
        return this.owner.execute(null, this);
    }
}

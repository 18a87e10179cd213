/*
 * Holds the paused state of BaseBackendRequest.transformAndExecute so the Kotlin coroutine
 * machinery can resume it. On resume, invokeSuspend records the delivered result, marks the state
 * as resuming, and calls transformAndExecute again with this same continuation. The work therefore
 * carries on from where it paused and does not start a new request.
 */
package com.yandex.passport.internal.network.backend;

import com.yandex.passport.common.network.ResponseError;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.AbstractBackendRequest", f = "AbstractBackendRequest.kt", l = {31, 33}, m = "run-gIAlu-s$suspendImpl")
public final class AbstractBackendRequestContinuation<TParams, TResponse, TErrorResponse extends ResponseError, TResult> extends ContinuationImpl {
    public BaseBackendRequest request;
    public final BaseBackendRequest<TParams, TResponse, TErrorResponse, TResult> owner;
    public Object params;
    public Object callbackValue;
    // This is the resume state. After a resume its sign bit is set, so a stored value of 1 reads
    // as -2147483647.
    public int stateFlags;

    public AbstractBackendRequestContinuation(BaseBackendRequest<TParams, TResponse, TErrorResponse, TResult> owner2, Continuation<? super AbstractBackendRequestContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.callbackValue = result;
        // the sign bit tells the suspend function that it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // Null is passed for the argument. The return is either the final value or
        // COROUTINE_SUSPENDED, and ContinuationImpl uses it to decide whether the coroutine has
        // completed.
        return BaseBackendRequest.transformAndExecute(this.owner, null, this);
    }
}

/*
 * Resumes the owner's requestSession call. It stores the value it is resumed with in result, sets
 * a flag bit on label, and calls requestSession again with itself as the continuation.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.SlothAuthDelegateImpl", f = "SlothAuthDelegateImpl.kt", l = 20, m = "authorizeByCookie-0E7RQCE")
public final class AuthorizeByCookieContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final com.yandex.passport.sloth.dependencies.SessionProvider this$0;

    public AuthorizeByCookieContinuation(SlothAuthDelegate slothAuthDelegateImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = slothAuthDelegateImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Sets only the sign bit and keeps the low bits, so a label of 1 becomes 0x80000001
        // (-2147483647).
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.requestSession(null, null, this);
        // The COROUTINE_SUSPENDED marker is returned unchanged so the caller suspends too; any
        // other outcome goes through ResultBox.boxResult before being returned.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}

/*
 * Continuation used to re-enter fetchUserByLogin on the owning repository. Each invokeSuspend
 * saves the resumed value, marks label, and calls fetchUserByLogin once more with this object as
 * its continuation.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.SlothUrlProviderImpl", f = "SlothUrlProviderImpl.kt", l = 35, m = "getAuthQrUrl-_oYAe30")
public final class GetAuthQrUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final com.yandex.passport.sloth.dependencies.AccountRepository this$0;

    public GetAuthQrUrlContinuation(SlothUrlProvider2 slothUrlProviderImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = slothUrlProviderImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Only the sign bit is added; a label of 0 becomes Integer.MIN_VALUE and the lower 31 bits
        // stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchUserByLogin(null, null, this);
        // A COROUTINE_SUSPENDED result propagates untouched; everything else is wrapped by
        // ResultBox.boxResult.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}

/*
 * Resume frame for fetchLocalizedUrl on its owner. It stores the resumed value, sets the sign bit
 * of label, and calls fetchLocalizedUrl again with nulls for its three value arguments and itself
 * last.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.SlothUrlProviderImpl", f = "SlothUrlProviderImpl.kt", l = 27, m = "getAuthorizationUrl-PHTjDhE")
public final class GetAuthorizationUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final com.yandex.passport.sloth.dependencies.AccountRepository this$0;

    public GetAuthorizationUrlContinuation(SlothUrlProvider2 slothUrlProviderImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = slothUrlProviderImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // The OR leaves the low bits in place; label 1 becomes 0x80000001, a negative int.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchLocalizedUrl(null, null, null, this);
        // Unlike the frames that skip boxing, a non-suspended outcome here passes through
        // ResultBox.boxResult; COROUTINE_SUSPENDED goes back unchanged.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}

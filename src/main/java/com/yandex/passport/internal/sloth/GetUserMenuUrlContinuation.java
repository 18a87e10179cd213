package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Resumption frame for SlothUrlProviderImpl.getUserMenuUrl, holding the last resumed value and the
 * state label between suspensions.
 */
@DebugMetadata(c = "com.yandex.passport.internal.sloth.SlothUrlProviderImpl", f = "SlothUrlProviderImpl.kt", l = 61, m = "getUserMenuUrl-XrQgLF8")
public final class GetUserMenuUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final com.yandex.passport.sloth.dependencies.AccountRepository this$0;

    public GetUserMenuUrlContinuation(SlothUrlProvider2 slothUrlProviderImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = slothUrlProviderImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // The sign bit tells the callee to reuse this frame as a resumption rather than begin a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchAccountInfo(null, null, this);
        // The Result payload is rewrapped unless the callee suspended again.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}

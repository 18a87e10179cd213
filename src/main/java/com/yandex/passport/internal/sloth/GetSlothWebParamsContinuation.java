/*
 * Continuation for requestAuthToken on its owner. It saves the value it is resumed with, sets the
 * sign bit of label, and re-enters requestAuthToken with itself as the continuation.
 */
package com.yandex.passport.internal.sloth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.SlothWebParamsProviderImpl", f = "SlothWebParamsProviderImpl.kt", l = 24, m = "getSlothWebParams")
public final class GetSlothWebParamsContinuation extends ContinuationImpl {
    public SlothAnalyticsProvider paramsProvider;
    public Object result;
    public int label;
    public final SlothAnalyticsProvider this$0;

    public GetSlothWebParamsContinuation(SlothAnalyticsProvider slothWebParamsProviderImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = slothWebParamsProviderImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Sets only the sign bit, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // No check for COROUTINE_SUSPENDED and no boxing: whatever the callee returns, the marker
        // included, is returned as is.
        return this.this$0.requestAuthToken(this);
    }
}
